/*
 * Holds the integer link style that the "inner_link_style" experiment sets, 0 until configured.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class InnerLinkStyleExperiment implements Experiment {
    private int linkStyle;

    @Override
    public String getKey() {
        return "inner_link_style";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // A missing "link_style" gives 0, the same value that reset and the field default hold.
        linkStyle = json.optInt("link_style", 0);
    }

    @Override
    synchronized public void reset() {
        linkStyle = 0;
    }

    synchronized public int getLinkStyle() {
        return linkStyle;
    }
}
