/*
 * Receives the native loader's callbacks and the delegate's own errors and turns them into reports
 * and caller notifications. onLoaded keeps the native ad and hands the caller a
 * NativeInterstitialAdWrapper; exposure collects view info, reports exposure and requests each
 * non-empty monitor URL; errors record errcode and report the failed request.
 */
package com.mob.adsdk.interstitial.nativead;

import android.text.TextUtils;

import com.mob.adsdk.interstitial.InterstitialAdListener;
import com.mob.adsdk.msad.interstitial.AdListener;
import com.mob.adsdk.msad.interstitial.NativeInterstitialAd;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.network.NetworkCallback;
import com.mob.adsdk.utils.ViewUtils;

import java.util.ArrayList;

public final class NativeInterstitialListener implements AdListener {

    private NativeInterstitialAd nativeAd;
    private InterstitialAdListener listener;

    private NativeInterstitialDelegate delegate;

    public NativeInterstitialListener(
            NativeInterstitialDelegate delegate, InterstitialAdListener listener) {
        this.listener = listener;
        this.delegate = delegate;
    }

    @Override
    public final void onLoaded(NativeInterstitialAd nativeAd) {
        // Kept so onADExposure can collect view info from the ad's view; before any load it stays
        // null and that step is skipped.
        this.nativeAd = nativeAd;
        AdNetworkClient.reportRequest(delegate.extras, 1);
        if (listener != null) {
            listener.onAdLoaded(new NativeInterstitialAdWrapper(nativeAd, listener));
        }
    }

    @Override
    public final void onADExposure() {
        if (nativeAd != null) {
            ViewUtils.collectViewInfo(nativeAd.getAdView(), delegate.extras);
        }
        AdNetworkClient.reportExposure(delegate.extras);
        //监测地址
        ArrayList<String> monitorUrls = delegate.getAdModel().getMonitorUrl();
        if (monitorUrls != null) {
            for (String url : monitorUrls) {
                if (!TextUtils.isEmpty(url)) {
                    url = AdNetworkClient.replaceMacros(url, delegate.getAdModel().getPoint(), null);
                    AdNetworkClient.httpGetString(delegate.getActivity(), url, new NetworkCallback());
                }
            }
        }

        if (listener != null) {
            listener.onAdExposure();
        }
    }

    @Override
    public final void onADClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final void onAdError(int errCode, String msg) {
        // errcode is set before the failure report (status 0, versus 1 in onLoaded) and is cleared
        // by the delegate's next loadAd.
        delegate.extras.put("errcode", errCode);
        AdNetworkClient.reportRequest(delegate.extras, 0);
        if (listener != null) {
            listener.onAdError(errCode, msg);
        }
    }
}
