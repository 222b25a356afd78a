package com.mob.adsdk.msad.nativ;

import java.util.List;

/** The stages of a Mob template (express) ad built by the SDK. */
public interface ExpressAdListener {
    void onAdLoaded(List<NativeExpress> ads);

    void onADExposure();

    void onAdError(int code, String message);

    void onAdClosed();

    void onRenderFail(int code, String message);

    void onRenderSuccess();
}
