/*
 * Logs the masked action of a touch event under the given tag at error level. Down, move, up and
 * cancel are logged by name, and any other action is logged as ACTION_OTHER.
 */
package com.handmark.pulltorefresh.library;

import android.view.MotionEvent;

import unnamed.LogUtils;

public class EventLogger {


    /**
     * Writes through LogUtils.logError, the error level.
     */
    public static void logAction(String tag, MotionEvent event){
        LogUtils.logError(tag,getEventInfo(event));
    }

    private static String getEventInfo(MotionEvent event) {
        // Masking removes the pointer-index bits, so multi-touch actions such as
        // ACTION_POINTER_DOWN reach the default branch instead of matching ACTION_DOWN.
        int action = event.getActionMasked();
        String eventInfo;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                eventInfo = "ACTION_DOWN";
                break;

            case MotionEvent.ACTION_MOVE:
                eventInfo = "ACTION_MOVE";
                break;

            case MotionEvent.ACTION_UP:
                eventInfo = "ACTION_UP";
                break;

            case MotionEvent.ACTION_CANCEL:
                eventInfo = "ACTION_CANCEL";
                break;

            default:
                eventInfo = "ACTION_OTHER";

        }
        return eventInfo;
    }
}
