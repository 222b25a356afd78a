package com.mob.adsdk.nativ.express;

import android.app.Activity;

import com.mob.adsdk.model.AdRequest;
import com.mob.adsdk.nativ.express.mob.MobNativeExpressDelegate;

import java.util.HashMap;

/**
 * Loads a template ad for a Mob slot, from Mob's own ads; the listener gets the ad or the error.
 */
public class NativeExpressAdLoader {
    private final MobNativeExpressDelegate delegate;

    public NativeExpressAdLoader(Activity activity, MobADSize size, ExpressAdPadding padding, String slotId,
                                 NativeExpressAdListener listener) {
        HashMap<String, Object> config = new HashMap<String, Object>();
        config.put("slotId", slotId);
        config.put("mobSlotId", slotId);
        delegate = new MobNativeExpressDelegate(activity, new AdRequest(config), size, padding, listener, false);
    }

    public void loadAd() {
        delegate.loadAd();
    }
}
