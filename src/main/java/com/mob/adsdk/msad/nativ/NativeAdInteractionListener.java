package com.mob.adsdk.msad.nativ;

/** Told when the user taps a native ad. */
public interface NativeAdInteractionListener {
    void onAdClicked();
}
