/*
 * Holds the integer "relateddoc" setting of the "relateddoc" experiment.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class RelatedDocExperiment implements Experiment {
    private int relatedDoc = 2;

    @Override
    public String getKey() {
        return "relateddoc";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // The value 2 applies before any config, after reset, and when the key is missing from a
        // parsed config.
        this.relatedDoc = json.optInt("relateddoc", 2);
    }

    @Override
    synchronized public void reset() {
        relatedDoc = 2;
    }

    synchronized public int getRelatedDoc() {
        return relatedDoc;
    }
}
