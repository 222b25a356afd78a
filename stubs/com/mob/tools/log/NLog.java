// Stand-in for MobTools' NLog: writes to android.util.Log under the SDK's tag.
package com.mob.tools.log;

import android.util.Log;

public class NLog {
    private final String tag;

    private NLog(String tag) {
        this.tag = tag;
    }

    public static NLog getInstance(String tag) {
        return new NLog(tag);
    }

    public void crash(Throwable t) {
        Log.e(tag, "crash", t);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }

    public void e(Throwable t) {
        Log.e(tag, "", t);
    }

    public void w(String msg) {
        Log.w(tag, msg);
    }

    public void w(Throwable t) {
        Log.w(tag, t);
    }
}
