/*
 * Holds the desktop mark of the "oppo_desktop_mark" experiment, falling back to DesktopMarkValues
 * constants when the value is unset.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class OppoDesktopMarkExperiment implements Experiment {
    private int desktopMark = DesktopMarkValues.INITIAL_MARK;

    @Override
    public String getKey() {
        return "oppo_desktop_mark";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // A missing "open_mark" yields DEFAULT_MARK, a different constant from the INITIAL_MARK
        // used before any config and after reset.
        desktopMark = json.optInt("open_mark", DesktopMarkValues.DEFAULT_MARK);
    }

    @Override
    synchronized public void reset() {
        desktopMark = DesktopMarkValues.INITIAL_MARK;
    }

    synchronized public int getDesktopMark() {
        return desktopMark;
    }
}
