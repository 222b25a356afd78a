package com.torbedor.iReader.Platform.Collection.behavior;

import android.util.Log;

import java.util.Map;

/**
 * The reader's behaviour statistics (clicks, exposures, named events). They are analytics only:
 * they are written to the debug log and go nowhere else.
 */
public class BEvent {

    private static final String TAG = "BEvent";

    private static void record(String kind, Object values) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, kind + " " + values);
        }
    }

    public static void clickEvent(Map<String, String> values, boolean now, Object extra) {
        record("click", values);
    }

    public static void showEvent(Map<String, String> values, boolean now, Object extra) {
        record("show", values);
    }

    public static void event(String name, Map<String, String> values) {
        record(name, values);
    }
}
