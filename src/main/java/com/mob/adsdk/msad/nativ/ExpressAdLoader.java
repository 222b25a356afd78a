/*
 * Starts loading express ads by creating one ExpressVideoContainer per requested ad; each
 * container reports back to the listener on its own, and the loader keeps no reference to them.
 */
package com.mob.adsdk.msad.nativ;

import android.app.Activity;

import com.mob.adsdk.utils.MobAdLogger;

public final class ExpressAdLoader {

    private Activity activity;

    public ExpressAdLoader(Activity activity) {
        this.activity = activity;
    }

    public final void loadAds(ExpressAdSlot adSlot, AdListener adListener) {
        if (adListener == null) {
            MobAdLogger.e("adListener 为null");
        } else {
            // A count of 0 is treated as 1; adSlot must be non-null once a listener is given.
            int count = adSlot.getAdCount() != 0 ? adSlot.getAdCount() : 1;
            for (int i = 0; i < count; i++) {
                new ExpressVideoContainer(activity, adSlot, adListener);
            }
        }
    }
}
