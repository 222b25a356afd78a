package unnamed;

import android.util.Log;

/**
 * Debug log of the reader's account and payment steps.
 */
public class ChargeDebugLog {
    private static final String TAG = "ChargeDebugLog";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
