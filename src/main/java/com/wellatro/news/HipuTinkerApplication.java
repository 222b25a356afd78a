/*
 * Tinker's application entry: createApplicationLike builds the HipuApplication that gets the app's
 * lifecycle, passing this application, 0, false, the elapsed-realtime and wall-clock times, and
 * null.
 */
package com.wellatro.news;

import android.os.SystemClock;

import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.entry.TinkerApplication;

/** The manifest's application: hands its lifecycle to HipuApplication. */
public class HipuTinkerApplication extends TinkerApplication {

    @Override
    protected DefaultApplicationLike createApplicationLike() {
        return new HipuApplication(this, 0, false, SystemClock.elapsedRealtime(),
                System.currentTimeMillis(), null);
    }
}
