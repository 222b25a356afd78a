package com.mob.adsdk.msad.nativ;

import android.view.View;

import java.util.List;

/** The stages of a Mob self-rendered (native) ad request. */
public interface AdListener {
    void onAdLoaded(List<NativeAdData> ads);

    void onAdError(int code, String message);

    /** The ad at index came on screen in view. */
    void onADExposure(View view, int index);
}
