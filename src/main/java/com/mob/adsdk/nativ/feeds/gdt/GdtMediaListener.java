package com.mob.adsdk.nativ.feeds.gdt;

import com.mob.adsdk.nativ.feeds.AdMediaListener;
import com.qq.e.ads.nativ.NativeADMediaListener;

/**
 * The GDT video listener of a GDT native ad, for the app's media listener. The GDT stand-in
 * declares no video callbacks, so there is nothing to pass on.
 */
public final class GdtMediaListener implements NativeADMediaListener {
    private final AdMediaListener listener;

    public GdtMediaListener(AdMediaListener listener) {
        this.listener = listener;
    }
}
