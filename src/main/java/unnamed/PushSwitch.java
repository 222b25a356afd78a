package unnamed;

import android.content.Context;

/**
 * Switch of the Umeng push in the ":umeng" process, which turns it off at start-up. The Umeng
 * SDK is not part of this build, so the switch only records its state.
 */
public class PushSwitch {

    private static PushSwitch instance;

    private volatile boolean enabled = true;

    private PushSwitch() {
    }

    public static synchronized PushSwitch getInstance(Context context) {
        if (instance == null) {
            instance = new PushSwitch();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
