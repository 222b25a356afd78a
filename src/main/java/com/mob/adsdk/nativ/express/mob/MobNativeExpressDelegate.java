/*
 * Requests an ad from the SDK's own ad server for one AdRequest, acting as one link of a
 * DelegateChain. When the response fits, it builds an ExpressAdSlot and hands it to
 * ExpressModelFactory, which creates the view. Every outcome goes through a single
 * MobExpressAdListener, which reports with the params map it shares with this class. The response
 * is checked in a fixed order: response code, success, slot id match, then material URLs by ad
 * type and template. The first failure stops the load with a numeric error code.
 */
package com.mob.adsdk.nativ.express.mob;

import android.app.Activity;
import android.text.TextUtils;

import com.mob.adsdk.model.AdRequest;
import com.mob.adsdk.model.AdResponseParser;
import com.mob.adsdk.base.DelegateChain;
import com.mob.adsdk.config.AppContextHolder;
import com.mob.adsdk.msad.AdConfig;
import com.mob.adsdk.msad.nativ.AdTemplate;
import com.mob.adsdk.msad.nativ.ExpressAdSlot;
import com.mob.adsdk.msad.nativ.ExpressModelFactory;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.network.HttpGetJsonCallback;
import com.mob.adsdk.nativ.express.ExpressAdListenerAdapter;
import com.mob.adsdk.nativ.express.ExpressAdPadding;
import com.mob.adsdk.nativ.express.MobADSize;
import com.mob.adsdk.nativ.express.NativeExpressAdDelegate;
import com.mob.adsdk.nativ.express.NativeExpressAdListener;
import com.mob.adsdk.service.DeviceInfoBuilder;
import com.mob.adsdk.utils.AdResponse;
import com.mob.adsdk.utils.EmptyUtils;
import com.mob.adsdk.utils.OriginalResponse;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;
import java.util.HashMap;

public final class MobNativeExpressDelegate implements DelegateChain, NativeExpressAdDelegate {
    private DelegateChain next;
    private AdRequest sdkAdInfo;
    private Activity activity;
    private MobExpressAdListener listener;
    private ExpressModelFactory adLoader;
    private MobADSize size;
    private ExpressAdPadding padding;
    private boolean autoPlay;
    private ExpressAdSlot adData;
    /**
     * Shared with MobExpressAdListener and also given to the slot as its upload log map, so click
     * and exposure data go into the reported map.
     */
    public HashMap<String, Object> params;

    public MobNativeExpressDelegate(Activity activity, AdRequest sdkAdInfo, MobADSize size, ExpressAdPadding padding, NativeExpressAdListener listener, boolean autoPlay) {
        this.activity = activity;
        this.adLoader = new ExpressModelFactory(activity);
        this.size = size;
        this.padding = padding;
        this.sdkAdInfo = sdkAdInfo;
        this.autoPlay = autoPlay;
        params = AdNetworkClient.buildParams(sdkAdInfo, AdResponse.AdPlatform.MOB.getValue());
        // Built once per delegate, so every load goes through this listener and it keeps the ad
        // wrapped by the latest load.
        this.listener = new MobExpressAdListener(this, new ExpressAdListenerAdapter(this, listener));
    }

    @Override
    public void loadAd() {
        // Clearing errcode first keeps an earlier failure out of this request's reports.
        params.remove("errcode");
        AdNetworkClient.putStartTimestamp(params);
        ArrayList<KVPair<String>> requestParams = DeviceInfoBuilder.buildRequestParams(activity, sdkAdInfo);
        AdNetworkClient.httpGetJson(AdConfig.adUrl, requestParams, new HttpGetJsonCallback() {
            @Override
            public void onResponse(Object o) {
                OriginalResponse dataResponse = (OriginalResponse) o;
                // A response code of 204 is reported to the caller with that same code, before any
                // body parsing.
                if (dataResponse.getCode() == 204) {
                    listener.onAdError(204, "\u6ca1\u6709\u5e7f\u544a");
                } else if (dataResponse.isSuccessful()) {
                    AdResponseParser parser = new AdResponseParser(dataResponse.getBody());
                    if (!TextUtils.isEmpty(parser.getSlotId())) {
                        if (parser.getSlotId().equals(sdkAdInfo.getSlotId())) {
                            // TEXT_IMAGE is the default template when the request carries no
                            // template code.
                            AdTemplate adTemplate = AdTemplate.TEXT_IMAGE;
                            if (sdkAdInfo.getTemplateCode() != null) {
                                adTemplate = AdTemplate.fromCode(sdkAdInfo.getTemplateCode());
                            }

                            // params is handed to the slot as its upload log map;
                            // MobExpressInteractionListener later writes click view info into the
                            // slot's map.
                            ExpressAdSlot.Builder builder = new ExpressAdSlot().new Builder().setContext(AppContextHolder.getInstance().getContext()).setAdId(parser.getAdId()).setTemplateType(adTemplate).setAutoPlay(autoPlay).setTitle(parser.getTitle()).setDesc(parser.getDescription()).setInteractionType(parser.getInteractionType()).setMonitorUrls(parser.getMonitorUrls()).setClickMonitorUrls(parser.getClickMonitorUrls()).setIconUrl(parser.getIconUrl()).setClickUrl(parser.getClickUrl()).setDeepLink(parser.getDeepLink()).setWidth(parser.getImageWidth()).setHeight(parser.getImageHeight()).setDuration(parser.getDuration()).setMaterialUrls(parser.getMaterialUrls()).setPackageName(parser.getPackageName()).setAppName(parser.getAppName()).setDownloadUrl(parser.getDownloadUrl()).setExpireTime(parser.getExpireTime()).setDnStartUrls(parser.getDownloadMonitorUrls()).setLandingPageUrl(parser.getLandingPageUrl()).setLogoUrl(parser.getLogoUrl()).setSource(parser.getAdSource()).setUpLogMap(params);

                            adData = builder.build();
                            int adType = parser.getAdType();
                            adData.setAdType(adType);
                            // 1: image ad, 2: video ad
                            if (adType == 1) {
                                adData.setImpressionUrls(parser.getMaterialUrls());
                                // An image ad is rejected with 218 when its URL list is null or
                                // EmptyUtils.hasEmptyItem flags it with a count of 1. The later
                                // template checks use counts of 3 and 2.
                                if (parser.getMaterialUrls() == null || EmptyUtils.hasEmptyItem(parser.getMaterialUrls(), 1)) {
                                    listener.onAdError(218, "\u6ca1\u6709\u5339\u914d\u5230\u5e7f\u544a");
                                    return;
                                } else if (adData.getTemplateType() == AdTemplate.MEDIA || ((String) parser.getMaterialUrls().get(0)).endsWith(".mp4")) {
                                    listener.onAdError(218, "\u6ca1\u6709\u5339\u914d\u5230\u5e7f\u544a");
                                    return;
                                } else if (adData.getTemplateType() == AdTemplate.THREE_IMAGE && EmptyUtils.hasEmptyItem(parser.getMaterialUrls(), 3)) {
                                    listener.onAdError(218, "\u6ca1\u6709\u5339\u914d\u5230\u5e7f\u544a");
                                    return;
                                } else if (adData.getTemplateType() == AdTemplate.TWO_IMAGE && EmptyUtils.hasEmptyItem(parser.getMaterialUrls(), 2)) {
                                    listener.onAdError(218, "\u6ca1\u6709\u5339\u914d\u5230\u5e7f\u544a");
                                    return;
                                }
                            } else if (adType == 2) {
                                // For a video ad the first material URL becomes the video URL only
                                // if it ends in .mp4. For example, a URL ending in .jpg gives
                                // error 220, while a null list gives 218.
                                if (parser.getMaterialUrls() != null && !EmptyUtils.hasEmptyItem(parser.getMaterialUrls(), 1)) {
                                    String videoUrl = (String) parser.getMaterialUrls().get(0);
                                    if (videoUrl.endsWith(".mp4")) {
                                        adData.setVideoUrl(videoUrl);
                                    } else {
                                        listener.onAdError(220, "\u7d20\u6750\u7c7b\u578b\u4e0d\u4e00\u81f4");
                                        return;
                                    }
                                } else {
                                    listener.onAdError(218, "\u6ca1\u6709\u5339\u914d\u5230\u5e7f\u544a");
                                    return;
                                }
                            } else {
                                // Any ad type other than 1 or 2 gets code 204, the same code as an
                                // empty response.
                                listener.onAdError(204, "\u6ca1\u6709\u5e7f\u544a");
                                return;
                            }
                            adLoader.createModel(adData, size, padding, listener);
                            // The model's touch tracker is stored on the slot as its point, which
                            // MobExpressAdListener substitutes into monitor URL macros on
                            // exposure.
                            adData.setPoint(adLoader.model.touchTracker);
                            return;
                        }
                    }
                    // Reached when the parsed slot id is empty or differs from the requested one.
                    listener.onAdError(217, "\u6570\u636e\u504f\u5dee");
                } else {
                    // Other non-success responses end here with 202; a network failure goes to
                    // onFailure with 201.
                    listener.onAdError(202, "\u8bf7\u6c42\u5f02\u5e38");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                listener.onAdError(201, "\u7f51\u7edc\u5f02\u5e38");
            }
        });
    }

    @Override
    public void setNext(DelegateChain delegateChain) {
        this.next = delegateChain;
    }

    @Override
    public DelegateChain getNext() {
        return next;
    }

    @Override
    public AdRequest getSdkAdInfo() {
        return sdkAdInfo;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Null until a response passes the slot id check. MobExpressAdListener reads it on exposure
     * for the monitor URLs and the touch point.
     */
    public ExpressAdSlot getAdData() {
        return adData;
    }
}
