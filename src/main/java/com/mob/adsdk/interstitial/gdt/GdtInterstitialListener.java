/*
 * Turns the SDK's interstitial callbacks into reports and caller notifications. Every callback
 * works on the delegate's shared extras map: receipt and no-ad each report the request, while
 * exposure and click first collect view info from the activity. On receipt it builds the
 * GdtInterstitialAd handed to the caller, keeps it for later click forwarding, and then asks the
 * delegate to show the ad.
 */
package com.mob.adsdk.interstitial.gdt;

import com.mob.adsdk.interstitial.InterstitialAd;
import com.mob.adsdk.interstitial.InterstitialAdListener;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.utils.AdContentReporter;
import com.mob.adsdk.utils.ClickInfoReporter;
import com.mob.adsdk.utils.MobAdLogger;
import com.mob.adsdk.utils.ViewUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public final class GdtInterstitialListener
        implements UnifiedInterstitialADListener {

    private InterstitialAdListener adListener;
    private InterstitialAd interstitialAd;

    private GdtInterstitialDelegate delegate;

    public GdtInterstitialListener(GdtInterstitialDelegate delegate,
            InterstitialAdListener adListener) {
        this.adListener = adListener;
        this.delegate = delegate;
    }

    @Override
    public final void onADReceive() {
        // The eCPM goes into extras before the request report so the report carries it; the same
        // value is stored in the ad object below.
        delegate.extras.put("ecpm", delegate.getEcpm());
        AdNetworkClient.reportRequest(delegate.extras, 1);
        interstitialAd = new GdtInterstitialAd(adListener, delegate.getEcpm());
        // The ad is shown right after onAdLoaded, and only when a listener exists; without one
        // this class never displays the loaded ad.
        if (adListener != null) {
            adListener.onAdLoaded(interstitialAd);
            // 展示广告
            delegate.show();
        }
    }

    @Override
    public final void onVideoCached() {
    }

    @Override
    public final void onNoAD(AdError adError) {
        // The error code is put into extras before the failure report (status 0, against 1 on
        // receipt) and stays there until the next loadAd removes it.
        delegate.extras.put("errcode", adError.getErrorCode());
        AdNetworkClient.reportRequest(delegate.extras, 0);
        if (adListener != null) {
            adListener.onAdError(adError.getErrorCode(),
                    adError.getErrorMsg());
        }
    }

    @Override
    public final void onADOpened() {
        MobAdLogger.d("onADOpened: ");
    }

    @Override
    public final void onADExposure() {
        // 上报广告展示
        if (delegate != null) {
            // View info is gathered into extras first so the exposure report and the later content
            // report include it.
            ViewUtils.collectViewInfo(delegate.getActivity(),
                    delegate.extras);
        }
        AdNetworkClient.reportExposure(delegate.extras);
        adListener.onAdExposure();

        //增加广子行为日志
        if (delegate != null) {
            AdContentReporter.getInstance()
                    .reportAdContent(delegate.extras, delegate.getGdtAd(), 2);
        }
    }

    @Override
    public final void onADClicked() {
        // 上报广告点击
        if (delegate != null) {
            ViewUtils.collectViewInfo(delegate.getActivity(),
                    delegate.extras);
            ClickInfoReporter.getInstance().reportAdClick(delegate.getGdtAd(),
                    delegate.extras);
        }
        // Clicks reach the caller only through the interaction listener set on the ad object, so a
        // click before onADReceive, or with no listener set, is reported but not forwarded.
        if (interstitialAd != null
                && interstitialAd.getInteractionListener() != null) {
            interstitialAd.getInteractionListener().onAdClicked();
        }
    }

    @Override
    public final void onADLeftApplication() {
        MobAdLogger.d("onADLeftApplication: ");
    }

    @Override
    public final void onADClosed() {
        adListener.onAdClosed();
    }
}
