package com.mob.adsdk.nativ.feeds;

import java.util.List;

/** The stages of a native (self-rendered) ad request. */
public interface NativeAdListener {
    void onAdLoaded(List<MobNativeAd> ads);

    void onAdExposure();

    void onAdError(int code, String message);
}
