package com.mob.adsdk.msad;

import android.view.View;

import com.mob.adsdk.service.AdSlot;

/** A Mob ad on screen: its view, the slot it came in, and what a click does. */
public interface NativeAd {
    View getAdView();

    AdSlot getAdSlot();

    /** 0 opens the landing page in the SDK's web page, 1 downloads the app, 2 opens the browser. */
    int getInteractionType();
}
