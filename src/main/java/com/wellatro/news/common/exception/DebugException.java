package com.wellatro.news.common.exception;

/**
 * A failure that must not pass unnoticed during development. It is logged and never thrown, so
 * release builds keep running.
 */
public class DebugException extends RuntimeException {
    private static final String TAG = "DebugException";

    public DebugException(String message) {
        super(message);
    }

    public static void throwIt(String message) {
        android.util.Log.e(TAG, String.valueOf(message), new DebugException(message));
    }

    public static void assertIt(boolean condition, String message) {
        if (!condition) {
            throwIt(message);
        }
    }
}
