/*
 * Receives the GDT load, render, exposure and click callbacks for one express ad request and turns
 * them into calls on the SDK's NativeExpressAdListener. Along the way it writes outcome data into
 * the delegate's public params map and reports it through AdNetworkClient. Failures put an errcode
 * into params before reportRequest is called with 0, and a successful load reports with 1. Only
 * the first view of a loaded list is kept.
 */
package com.mob.adsdk.nativ.express.gdt;

import com.mob.adsdk.nativ.express.NativeExpressAdListener;
import com.mob.adsdk.utils.AdContentReporter;
import com.mob.adsdk.utils.ClickInfoReporter;
import com.mob.adsdk.utils.MobAdLogger;
import com.mob.adsdk.utils.ViewUtils;
import com.mob.adsdk.network.AdNetworkClient;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class GdtNativeExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    private GdtNativeExpressDelegate delegate;
    private NativeExpressAdListener listener;
    private NativeExpressADView adView;
    private GdtNativeExpressAd expressAd;

    public GdtNativeExpressAdListener(GdtNativeExpressDelegate delegate, NativeExpressAdListener listener) {
        this.listener = listener;
        this.delegate = delegate;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A repeated load destroys the view kept from the previous load before replacing it, so
        // this listener holds at most one GDT view.
        if (adView != null) {
            adView.destroy();
        }
        if (list != null && list.size() > 0) {
            adView = list.get(0);
            expressAd = new GdtNativeExpressAd(adView);
            listener.onAdLoaded(expressAd);
            // The eCPM goes into params after the caller has been told of the load, and it travels
            // with the success report.
            delegate.params.put("ecpm", expressAd.getECPM());
            AdNetworkClient.reportRequest(delegate.params, 1);
        } else {
            listener.onAdLoaded(null);
            // An empty or null list still reaches the caller as onAdLoaded(null), but it is
            // reported as a failed request with errcode 5004.
            delegate.params.put("errcode", 5004);
            AdNetworkClient.reportRequest(delegate.params, 0);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // A render failure is reported as a failed request with errcode 212 before the caller is
        // told.
        delegate.params.put("errcode", 212);
        AdNetworkClient.reportRequest(delegate.params, 0);
        listener.onRenderFail();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        listener.onRenderSuccess();
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        // View info is gathered into params before the exposure report so that the report carries
        // it; the same params then go to the content reporter.
        ViewUtils.collectViewInfo(nativeExpressADView, delegate.params);
        AdNetworkClient.reportExposure(delegate.params);
        listener.onAdExposure();
        AdContentReporter.getInstance().reportAdContent(delegate.params, nativeExpressADView, 8);
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        // A click that arrives before any ad was loaded skips the view info and the caller
        // callback, but the click report below is still sent.
        if (expressAd != null) {
            ViewUtils.collectViewInfo(nativeExpressADView, delegate.params);
            if (expressAd.getInteractionListener() != null) {
                expressAd.getInteractionListener().onAdClicked();
            }
        }
        ClickInfoReporter.getInstance().reportAdClick(nativeExpressADView, delegate.params);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        listener.onAdClosed();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        MobAdLogger.d("onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        MobAdLogger.d("onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        MobAdLogger.d("onADCloseOverlay");
    }

    @Override
    public void onNoAD(AdError adError) {
        // The GDT error code becomes the reported errcode and is passed to the caller together
        // with its message.
        delegate.params.put("errcode", adError.getErrorCode());
        AdNetworkClient.reportRequest(delegate.params, 0);
        listener.onAdError(adError.getErrorCode(), adError.getErrorMsg());
    }
}
