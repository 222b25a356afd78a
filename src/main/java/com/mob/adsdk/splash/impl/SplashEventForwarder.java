/*
 * Receives ad lifecycle events from the splash layout and forwards them to the caller's
 * SplashAdListener, reporting them to the ad network on the way. It writes into the loader's
 * shared params map, so slot ids, view info and error codes set here appear in later reports for
 * the same load. Errors go through AdListenerHelp rather than straight to the listener.
 */
package com.mob.adsdk.splash.impl;

import android.text.TextUtils;

import com.mob.adsdk.msad.splash.AdListener;
import com.mob.adsdk.msad.splash.NativeSplashAd;
import com.mob.adsdk.msad.splash.SplashAdSlot;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.network.NetworkCallback;
import com.mob.adsdk.service.VideoEventHandler;
import com.mob.adsdk.splash.SplashAdListener;
import com.mob.adsdk.utils.AdListenerHelp;
import com.mob.adsdk.utils.SplashCache;
import com.mob.adsdk.utils.ViewUtils;

import java.util.ArrayList;

/**
 *    开屏广告事件派发
 */
public final class SplashEventForwarder implements AdListener {
    private SplashAdListener listener;
    private SplashAdLoader loader;
    private AdListenerHelp helper;

    public SplashEventForwarder(SplashAdLoader loader, AdListenerHelp<SplashAdListener> helper) {
        this.loader = loader;
        this.helper = helper;
        this.listener = helper.getListener();
    }

    /**
     * Writes the rendered ad's ids into the shared params; slotId is stored under both slot_id and
     * mob_slot_id.
     */
    public void putSlotParams(String appId, String slotId) {
        if (loader.params != null) {
            loader.params.put("appid", appId);
            loader.params.put("slot_id", slotId);
            loader.params.put("mob_slot_id", slotId);
        }
    }

    @Override
    public void onLoaded(NativeSplashAd ad) {
        // 上报请求成功
        AdNetworkClient.reportRequest(loader.params, 1);
        listener.onLoaded(new SplashAdWrapper(loader, ad));
        // Marking this cache type exposed makes the loader's cache check reject it for later
        // fallbacks.
        SplashCache.markExposed(((SplashAdSlot) ad.getAdSlot()).getCacheType());
    }

    @Override
    public void onADExposure() {
        if (loader != null) {
            // View info is added to params before the exposure report so that report carries it.
            ViewUtils.collectViewInfo(loader.getContainer(), loader.params);
        }
        // 上报广告已展示
        AdNetworkClient.reportExposure(loader.params);
        /* 处理第三方监测链接*/
        ArrayList<String> monitorUrl = loader.getSplashAd().getMonitorUrl();
        if (monitorUrl != null) {
            for (String url : monitorUrl) {
                if (!TextUtils.isEmpty(url)) {
                    // Each non-empty monitor URL is requested with its macros replaced using the
                    // ad's point value.
                    AdNetworkClient.httpGetString(loader.getActivity(), AdNetworkClient.replaceMacros(url, loader.getSplashAd().getPoint(), null), new NetworkCallback());
                }
            }
        }
        listener.onAdExposure();
    }

    @Override
    public void onADClosed() {
        listener.onAdClosed();
    }

    @Override
    public void onVideoComplete(NativeSplashAd ad) {
        VideoEventHandler.handleVideoComplete(ad.getAdSlot(), loader.getActivity());
    }

    @Override
    public void onVideoStart(NativeSplashAd ad) {
        VideoEventHandler.handleVideoStart(ad.getAdSlot(), loader.getActivity());
    }

    @Override
    public void onAdTick(long l) {
        if (listener != null) {
            listener.onAdTick(l);
        }
    }

    @Override
    public void onAdError(int code, String cause) {
        // The code stays in the shared params until the loader's next load.
        loader.params.put("errcode", code);
        // 上报
        AdNetworkClient.reportRequest(loader.params, 0);
        // The failure is reported with status 0, against 1 in onLoaded, before AdListenerHelp
        // delivers it to the caller.
        helper.handleError(code, cause);
    }
}
