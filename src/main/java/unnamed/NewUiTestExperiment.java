/*
 * Holds the integer UI style of the "NEWUITEST_NOV" experiment and offers the raw value plus
 * checks for styles 3 and 4.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class NewUiTestExperiment implements Experiment {

    private int uiStyle;

    @Override
    public String getKey() {
        return "NEWUITEST_NOV";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // A missing or non-numeric "ui" gives 0, so neither style check passes.
        uiStyle = json.optInt("ui");
    }

    @Override
    synchronized public void reset() {
        uiStyle = 0;
    }

    synchronized public int getUiStyle() {
        return uiStyle;
    }

    synchronized public boolean isUiStyleThree() {
        return uiStyle == 3;
    }

    synchronized public boolean isUiStyleFour() {
        return uiStyle == 4;
    }

    synchronized public void setUiStyle(int style) {
        // A local override that lasts until the next parseConfig or reset replaces it.
        uiStyle=style;
    }
}
