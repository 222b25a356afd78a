/*
 * Posts work to the main thread after a delay, through a Handler on the main Looper that is
 * created on the first call and reused after that.
 */
package com.mob.adsdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadHelper {
    private static Handler mainHandler;

    public static final boolean postDelayed(Runnable runnable, long millis) {
        if (mainHandler==null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Returns false when the runnable could not be queued, for example when the main looper is
        // quitting.
        return mainHandler.postDelayed(runnable, millis);
    }
}
