/*
 * Turns callbacks from the self-served ad loader into calls on the public native ad listener, and
 * reports each outcome to the ad network through the loader's shared extras map. A load is
 * reported as a success and each ad data is wrapped in a DirectNativeAd. An error stores its code
 * in extras and is reported as a failure. An exposure collects view info, reports it, and fires
 * each non-empty monitor URL after macro replacement.
 */
package com.mob.adsdk.nativ.feeds.direct;

import android.text.TextUtils;
import android.view.View;

import com.mob.adsdk.msad.nativ.AdListener;
import com.mob.adsdk.msad.nativ.NativeAdData;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.network.NetworkCallback;
import com.mob.adsdk.nativ.feeds.MobNativeAd;
import com.mob.adsdk.nativ.feeds.NativeAdListener;
import com.mob.adsdk.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：AdListener包装
 */
public final class DirectAdListener implements AdListener {

    private NativeAdListener listener;
    private DirectNativeAdLoader loader;

    public DirectAdListener(DirectNativeAdLoader loader, NativeAdListener listener) {
        this.listener = listener;
        this.loader = loader;
    }

    @Override
    public final void onAdLoaded(List<NativeAdData> list) {
        // Reported as a success (1) even when the listener or the list is null; in that case no ad
        // objects are built.
        AdNetworkClient.reportRequest(loader.extras, 1);
        if (listener != null && list != null) {
            List<MobNativeAd> adList = new ArrayList<MobNativeAd>();
            for (NativeAdData adData : list) {
                adList.add(new DirectNativeAd(adData));
            }
            listener.onAdLoaded(adList);
        }
    }

    @Override
    public final void onAdError(int errorCode, String errorMessage) {
        // The error code stays in the shared extras map until the loader removes it at the start
        // of the next load.
        loader.extras.put("errcode", errorCode);
        AdNetworkClient.reportRequest(loader.extras, 0);
        if (listener != null) {
            listener.onAdError(errorCode, errorMessage);
        }
    }

    @Override
    public final void onADExposure(View view, int index) {
        ViewUtils.collectViewInfo(view, loader.extras);
        AdNetworkClient.reportExposure(loader.extras);
        // The loader sets adInfo only after a response parses, and it does so before the express
        // ad load that produces these exposures.
        ArrayList<String> list = loader.getAdInfo().getMonitorUrl();
        if (list != null) {
            for (String url : list) {
                if (!TextUtils.isEmpty(url)) {
                    url = AdNetworkClient.replaceMacros(url, loader.getAdInfo().getPoint(), null);
                    AdNetworkClient.httpGetString(loader.getActivity(), url, new NetworkCallback());
                }
            }
        }
        if (listener != null) {
            listener.onAdExposure();
        }
    }

}
