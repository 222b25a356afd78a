package unnamed;

import android.util.Log;

/**
 * Log output of the Chameleon template engine, under the tag "Chameleon".
 */
public final class ChameleonLogger {

    private static final String TAG = "Chameleon";

    private ChameleonLogger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void exception(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}
