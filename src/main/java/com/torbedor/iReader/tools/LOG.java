package com.torbedor.iReader.tools;

import android.util.Log;

import java.util.Map;

/**
 * The reader's log: each call writes one line to the Android log.
 */
public class LOG {

    private static final String TAG = "iReader";

    public static void D(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void I(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Logs a caught throwable with its stack trace. */
    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    /** Records the url of a request with the params it posts. */
    public static void log2File(String url, Map<String, String> params) {
        Log.i(TAG, url + " " + params);
    }
}
