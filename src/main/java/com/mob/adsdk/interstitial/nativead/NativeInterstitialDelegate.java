/*
 * Loads a first-party native interstitial: loadAd asks the ad server for one ad over HTTP, checks
 * the answer and, on success, builds an AdSlot and passes it to InterstitialAdLoader. All outcomes
 * reach the caller through one NativeInterstitialListener wrapping the caller's listener, and
 * errors found here are raised on it directly with fixed codes. The delegate shares its extras map
 * and the built AdSlot with that listener, which reads both on exposure. It is also a
 * DelegateChain link, though next is only stored here.
 */
package com.mob.adsdk.interstitial.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.mob.adsdk.base.DelegateChain;
import com.mob.adsdk.config.AppContextHolder;
import com.mob.adsdk.interstitial.InterstitialAdDelegate;
import com.mob.adsdk.interstitial.InterstitialAdListener;
import com.mob.adsdk.interstitial.InterstitialAdListenerWrapper;
import com.mob.adsdk.model.AdRequest;
import com.mob.adsdk.model.AdResponseParser;
import com.mob.adsdk.msad.AdConfig;
import com.mob.adsdk.msad.interstitial.AdSlot;
import com.mob.adsdk.msad.interstitial.InterstitialAdLoader;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.network.HttpGetJsonCallback;
import com.mob.adsdk.service.DeviceInfoBuilder;
import com.mob.adsdk.utils.AdResponse;
import com.mob.adsdk.utils.OriginalResponse;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;
import java.util.HashMap;

public final class NativeInterstitialDelegate implements DelegateChain, InterstitialAdDelegate {

    private Activity activity;
    private DelegateChain next;
    private InterstitialAdLoader adLoader;
    private AdRequest sdkAdInfo;
    /**
     * Report parameters tagged with the MOB platform value; the listener adds errcode and reports
     * from it, and it is also passed to the built AdSlot as its upload log map.
     */
    public HashMap<String, Object> extras;
    private NativeInterstitialListener adListenerWrapper;
    private AdSlot adModel;

    public NativeInterstitialDelegate(Activity activity, AdRequest sdkAdInfo,
            InterstitialAdListener adListener) {
        this.activity = activity;
        this.adLoader = new InterstitialAdLoader(activity);
        this.sdkAdInfo = sdkAdInfo;
        this.extras = AdNetworkClient.buildParams(sdkAdInfo, AdResponse.AdPlatform.MOB.getValue());
        this.adListenerWrapper = new NativeInterstitialListener(this, new InterstitialAdListenerWrapper(this, adListener));
    }

    @Override
    public final void loadAd() {
        // Drops any errcode from an earlier failed attempt so this attempt's reports start without
        // it.
        extras.remove("errcode");
        AdNetworkClient.putStartTimestamp(extras);
        final ArrayList<KVPair<String>> params = DeviceInfoBuilder.buildRequestParams(activity, sdkAdInfo);
        AdNetworkClient.httpGetJson(AdConfig.adUrl, params, new HttpGetJsonCallback() {
            @Override
            public void onResponse(Object response) {
                OriginalResponse origin = (OriginalResponse) response;

                int code = origin.getCode();
                // 204 is checked before isSuccessful, so that code always maps to error 204 and
                // never reaches parsing; any other unsuccessful code maps to 202.
                if (code == 204) {
                    adListenerWrapper.onAdError(204, "没有广告");
                } else if (origin.isSuccessful()) {
                    // The body is accepted only when its slot id is non-empty and equals the
                    // requested one; for example, an empty slot id or a different slot yields
                    // error 217 and nothing is loaded.
                    AdResponseParser parser = new AdResponseParser(origin.getBody());
                    // the response must belong to the requested slot
                    if (!TextUtils.isEmpty(parser.getSlotId()) && parser.getSlotId().equals(sdkAdInfo.getMobSlotId())) {
                        AdSlot adModel = new AdSlot().new Builder()
                                .context(AppContextHolder.getInstance().getContext())
                                .adId(parser.getAdId()).adType(parser.getAdType())
                                .imageUrls(parser.getMaterialUrls()).title(parser.getTitle()).description(parser.getDescription()).clickUrl(parser.getClickUrl())
                                .deepLink(parser.getDeepLink()).iconUrl(parser.getIconUrl()).imageWidth(parser.getImageWidth()).imageHeight(parser.getImageHeight()).videoUrl(parser.getVideoUrl())
                                .title(parser.getTitle())
                                .description(parser.getDescription()).appName(parser.getAppName()).packageName(parser.getPackageName()).monitorUrls(parser.getMonitorUrls()).clickMonitorUrls(parser.getClickMonitorUrls())
                                .point(parser.getPoint())
                                .upLogMap(extras).build();
                        // Stored on the delegate before load so
                        // NativeInterstitialListener.onADExposure, which reads getAdModel() for
                        // monitor URLs and point, finds it.
                        NativeInterstitialDelegate.this.adModel = adModel;
                        adLoader.load(NativeInterstitialDelegate.this.adModel, adListenerWrapper);
                        NativeInterstitialDelegate.this.adModel.bind(NativeInterstitialDelegate.this.adLoader.holder);
                    } else {
                        adListenerWrapper.onAdError(217, "数据偏差");
                    }
                } else {
                    adListenerWrapper.onAdError(202, "请求异常");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Transport failures map to 201, distinct from 202 for a response that arrived but
                // was not successful.
                adListenerWrapper.onAdError(201, "网络异常");
            }
        });
    }

    @Override
    public final void destroy() {
        // Only the loader is released; the stored AdSlot and extras are left as they are.
        adLoader.destroy();
    }

    public final AdSlot getAdModel() {
        // Null until a response for the requested slot has been parsed;
        // NativeInterstitialListener.onADExposure dereferences it.
        return adModel;
    }

    @Override
    public final void setNext(DelegateChain next) {
        this.next = next;
    }

    @Override
    public final DelegateChain getNext() {
        return next;
    }

    @Override
    public final AdRequest getSdkAdInfo() {
        return sdkAdInfo;
    }

    @Override
    public final Activity getActivity() {
        return activity;
    }
}
