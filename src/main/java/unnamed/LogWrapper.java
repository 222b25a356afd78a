/*
 * Static pass-throughs to LogUtils, plus a fixed log level and an isLoggable check. Every log
 * method goes through LogUtils' enabled check, so nothing is logged while debug and trace are both
 * off.
 */
package unnamed;

import android.util.Log;

@Deprecated
public class LogWrapper {
    /**
     * Private and never reassigned, so getLogLevel always returns Log.VERBOSE.
     */
    private static int logLevel = Log.VERBOSE;
    /**
     * Never set in this class, so isLoggable reduces to Log.isLoggable.
     */
    private static boolean forceLogging = false;

    public LogWrapper() {
    }

    public static void logDebug(String tag, String message) {
        LogUtils.logDebug(tag, message);
    }

    public static void logDebugWithThrowable(String tag, String message, Throwable throwable) {
        LogUtils.logDebugWithThrowable(tag, message, throwable);
    }

    public static void logInfo(String tag, String message) {
        LogUtils.logInfo(tag, message);
    }

    public static void logInfoWithThrowable(String tag, String message, Throwable throwable) {
        LogUtils.logInfoWithThrowable(tag, message, throwable);
    }

    public static void logWarning(String tag, String message) {
        LogUtils.logWarning(tag, message);
    }

    public static void logError(String tag, String message) {
        LogUtils.logError(tag, message);
    }

    public static void logVerbose(String tag, String message) {
        LogUtils.logVerbose(tag, message);
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level) || LogWrapper.forceLogging;
    }
}
