/*
 * Loads a self-served native ad as one link in a chain of ad sources. loadAd clears the last error
 * code, stamps the start time and sends a request to the ad server. The response is parsed,
 * checked against the requested slot id and the material list, turned into an ExpressAdSlot, and
 * passed to ExpressAdLoader, whose results go to DirectAdListener. Each failure path ends in
 * onAdError with its own code. The extras map, built once in the constructor, is shared with the
 * listener for all reports.
 */
package com.mob.adsdk.nativ.feeds.direct;

import android.app.Activity;
import android.text.TextUtils;

import com.mob.adsdk.base.DelegateChain;
import com.mob.adsdk.config.AppContextHolder;
import com.mob.adsdk.model.AdRequest;
import com.mob.adsdk.model.AdResponseParser;
import com.mob.adsdk.msad.AdConfig;
import com.mob.adsdk.msad.nativ.ExpressAdLoader;
import com.mob.adsdk.msad.nativ.ExpressAdSlot;
import com.mob.adsdk.nativ.feeds.DelegateAdListener;
import com.mob.adsdk.nativ.feeds.NativeAdDelegate;
import com.mob.adsdk.nativ.feeds.NativeAdListener;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.network.HttpGetJsonCallback;
import com.mob.adsdk.service.DeviceInfoBuilder;
import com.mob.adsdk.utils.AdResponse.AdPlatform;
import com.mob.adsdk.utils.OriginalResponse;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述：自有原生广告加载类
 */
public final class DirectNativeAdLoader implements DelegateChain, NativeAdDelegate {

    private Activity activity;
    private DelegateChain next;
    private AdRequest sdkAdInfo;
    /**
     * Null until a response parses successfully; DirectAdListener reads it on exposure to get the
     * monitor URLs and the point value.
     */
    private ExpressAdSlot adInfo;
    /**
     * Public because DirectAdListener reads and writes it for request, error and exposure reports.
     */
    public HashMap<String, Object> extras;
    private DirectAdListener adListener;
    private ExpressAdLoader requester;

    public DirectNativeAdLoader(Activity activity, AdRequest sdkAdInfo, NativeAdListener listener) {
        this.activity = activity;
        requester = new ExpressAdLoader(activity);
        this.sdkAdInfo = sdkAdInfo;
        extras = AdNetworkClient.buildParams(sdkAdInfo, AdPlatform.MOB.getValue());
        // The caller's listener is wrapped twice: DelegateAdListener gets this loader, and
        // DirectAdListener reports to the network before it forwards.
        adListener = new DirectAdListener(this, new DelegateAdListener(this, listener));
    }

    @Override
    public void loadAd() {
        // Drops the error code left by an earlier failed load so it does not appear in this load's
        // reports.
        extras.remove("errcode");
        AdNetworkClient.putStartTimestamp(extras);
        ArrayList<KVPair<String>> params = DeviceInfoBuilder.buildRequestParams(activity, sdkAdInfo);
        AdNetworkClient.httpGetJson(AdConfig.adUrl, params, new HttpGetJsonCallback() {

            @Override
            public final void onResponse(Object response) {
                OriginalResponse res = (OriginalResponse) response;
                // HTTP 204 is checked before isSuccessful, so an empty response is reported as no
                // ad instead of being parsed.
                if (res.getCode() == 204) {
                    adListener.onAdError(204, "没有广告");
                } else if (res.isSuccessful()) {
                    AdResponseParser parser = new AdResponseParser(res.getBody());
                    // The slot id in the body must match the requested one; a missing or different
                    // id gives error 217.
                    if (!TextUtils.isEmpty(parser.getAdSlotId()) && parser.getAdSlotId().equals(sdkAdInfo.getAdSlotId())) {
                        if (parser.getMaterialUrls() != null && !parser.getMaterialUrls().isEmpty()) {
                            // Every parsed field goes into the slot, and the builder is given the
                            // application context rather than the activity.
                            adInfo = new ExpressAdSlot().new Builder().setContext(AppContextHolder.getInstance().getContext()).setAdId(parser.getAdId())
                                    .setTitle(parser.getTitle()).setDesc(parser.getDescription()).setInteractionType(parser.getInteractionType()).setIconUrl(parser.getIconUrl())
                                    .setClickUrl(parser.getClickUrl()).setDeepLink(parser.getDeepLink()).setDownloadUrl(parser.getDownloadUrl()).setPackageName(parser.getPackageName()).setAppName(parser.getAppName())
                                    .setWidth(parser.getImageWidth()).setHeight(parser.getImageHeight()).setMaterialUrls(parser.getMaterialUrls()).setDuration(parser.getDuration()).setMonitorUrls(parser.getMonitorUrls())
                                    .setClickMonitorUrls(parser.getClickMonitorUrls()).setPoint(parser.getPoint()).setLogoUrl(parser.getLogoUrl()).setTargetType(parser.getTargetType()).setSource(parser.getAdSource())
                                    .setExpireTime(parser.getExpireTime()).setUpLogMap(extras).build();
                            int adType = parser.getAdType();
                            adInfo.setAdType(adType);
                            // Type 1 sets the material URLs as impression URLs. Type 2 takes the
                            // first material as the video, which must end in .mp4 or the load
                            // fails with 220. Any other type is reported as no ad with 204.
                            if (adType == 1) {
                                adInfo.setImpressionUrls(parser.getMaterialUrls());
                            } else if (adType == 2) {
                                if (parser.getMaterialUrls() != null && parser.getMaterialUrls().size() > 0) {
                                    String videoUrl = (String) parser.getMaterialUrls().get(0);
                                    if (!videoUrl.endsWith(".mp4")) {
                                        adListener.onAdError(220, "素材类型不一致");
                                        return;
                                    }
                                    adInfo.setVideoUrl(videoUrl);
                                }
                            } else {
                                adListener.onAdError(204, "没有广告");
                                return;
                            }
                            // Reached only for types 1 and 2 that passed their checks;
                            // ExpressAdLoader then calls back into DirectAdListener.
                            requester.loadAds(adInfo, adListener);
                        } else {
                            adListener.onAdError(204, "没有广告");
                        }
                    } else {
                        adListener.onAdError(217, "数据偏差");
                    }
                } else {
                    adListener.onAdError(202, "请求异常");
                }
            }

            @Override
            public final void onFailure(Throwable throwable) {
                // A transport failure gives 201, which is kept apart from a non-success HTTP
                // status, reported above as 202.
                adListener.onAdError(201, "网络异常");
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

    public ExpressAdSlot getAdInfo() {
        return adInfo;
    }

}
