/*
 * Handles interaction events on a bound GDT ad, reaching the loader's shared extras map through
 * the owning GdtNativeAd. Clicks and exposures first record the container's view info and the
 * current ECPM into extras, then report. Errors store the code and report a failed request. Clicks
 * go to the listener given at bind time, while errors and exposures go to the listener given at
 * load time.
 */
package com.mob.adsdk.nativ.feeds.gdt;

import com.mob.adsdk.nativ.feeds.AdInteractionListener;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.utils.AdContentReporter;
import com.mob.adsdk.utils.ClickInfoReporter;
import com.mob.adsdk.utils.ViewUtils;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/**
 * 类描述：广点通广告交互回调监听
 */
public final class GdtAdEventListener implements NativeADEventListener {

    private GdtNativeAd nativeAd;
    private AdInteractionListener listener;

    public GdtAdEventListener(GdtNativeAd nativeAd, AdInteractionListener listener) {
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    @Override
    public final void onADClicked() {
        //广告被点击时回调
        ViewUtils.collectViewInfo(nativeAd.containerView, nativeAd.getLoader().extras);
        // The ECPM is written again before each click report, so the record carries the value read
        // at click time.
        nativeAd.getLoader().extras.put("ecpm", nativeAd.getECPM());
        ClickInfoReporter.getInstance().reportAdClick(nativeAd.getAdData(), nativeAd.getLoader().extras);
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final void onADError(AdError error) {
        //广告错误时回调
        nativeAd.getLoader().extras.put("errcode", error.getErrorCode());
        // Reported as a failed request (0) with the error code just stored, the same way as a load
        // failure.
        AdNetworkClient.reportRequest(nativeAd.getLoader().extras, 0);
        if (nativeAd.getListener() != null) {
            nativeAd.getListener().onAdError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    @Override
    public final void onADExposed() {
        //广告被展示时回调
        ViewUtils.collectViewInfo(nativeAd.containerView, nativeAd.getLoader().extras);
        nativeAd.getLoader().extras.put("ecpm", nativeAd.getECPM());
        AdNetworkClient.reportExposure(nativeAd.getLoader().extras);
        if (nativeAd.getListener() != null) {
            nativeAd.getListener().onAdExposure();
        }
        //上报给运营平台曝光
        AdContentReporter.getInstance().reportAdContent(nativeAd.getLoader().extras, nativeAd.getAdData(), 9);
    }

    @Override
    public final void onADStatusChanged() {
        //广告状态发生更改时回调
    }

}
