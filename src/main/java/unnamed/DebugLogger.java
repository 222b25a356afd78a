package unnamed;

/**
 * Debug log lines of the push module, written to the log only while debugging is on.
 */
public final class DebugLogger {
    private static final String TAG = "DebugLogger";

    private DebugLogger() {
    }

    /**
     * @param important logged as a warning rather than a debug line
     */
    public static void log(boolean important, String message) {
        if (important) {
            LogUtils.logWarning(TAG, message);
        } else {
            LogUtils.logDebug(TAG, message);
        }
    }
}
