/*
 * Loads a reward video from the SDK's own ad server. loadAd sends a GET request to AdConfig.adUrl,
 * built from device and request data. It checks the response step by step and hands a usable one
 * to MsadRewardVideo, which was built with a MobRewardVideoListener around the wrapped caller
 * listener. Each rejection along the way reaches the listener with its own code. The extras map is
 * prepared once for reports, and the next link lets delegates be chained.
 */
package com.mob.adsdk.reward.mob;

import android.app.Activity;
import android.text.TextUtils;

import com.mob.adsdk.base.DelegateChain;
import com.mob.adsdk.model.AdRequest;
import com.mob.adsdk.model.AdResponseParser;
import com.mob.adsdk.msad.AdConfig;
import com.mob.adsdk.msad.reward.MsadRewardVideo;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.network.HttpGetJsonCallback;
import com.mob.adsdk.reward.RewardOption;
import com.mob.adsdk.reward.RewardVideoAdDelegate;
import com.mob.adsdk.reward.RewardVideoAdListener;
import com.mob.adsdk.reward.RewardVideoAdListenerWrapper;
import com.mob.adsdk.service.DeviceInfoBuilder;
import com.mob.adsdk.utils.AdResponse;
import com.mob.adsdk.utils.OriginalResponse;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;
import java.util.HashMap;

public final class MobRewardVideoDelegate implements DelegateChain, RewardVideoAdDelegate {
    private DelegateChain next;
    private Activity activity;
    private RewardVideoAdListener listener;
    private AdRequest sdkAdInfo;
    private MsadRewardVideo msadRewardVideo;
    /**
     * This field is public so MobRewardVideoListener can add errcode and send reports from it.
     */
    public HashMap<String, Object> extras;

    public MobRewardVideoDelegate(Activity context, RewardOption rewardOption, AdRequest adInfo, RewardVideoAdListener listener) {
        this.activity = context;
        this.listener = listener;
        this.sdkAdInfo = adInfo;
        this.listener = new RewardVideoAdListenerWrapper(this, listener);
        this.msadRewardVideo = new MsadRewardVideo(context, rewardOption, this, new MobRewardVideoListener(this, this.listener));
        this.extras = AdNetworkClient.buildParams(adInfo, AdResponse.AdPlatform.MOB.getValue());
    }

    @Override
    public void loadAd() {
        // Drops the errcode of an earlier failed load, because the same extras map is reported
        // again.
        extras.remove("errcode");
        AdNetworkClient.putStartTimestamp(extras);
        ArrayList<KVPair<String>> mapParams = DeviceInfoBuilder.buildRequestParams(activity, sdkAdInfo);
        AdNetworkClient.httpGetJson(AdConfig.adUrl, mapParams, new HttpGetJsonCallback() {
            @Override
            public void onResponse(Object response) {

                OriginalResponse originalResponse = (OriginalResponse) response;
                // This check runs before isSuccessful, so a 204 response gets code 204 and is
                // never parsed.
                if (204 == originalResponse.getCode()) {
                    if (null != listener) {
                        listener.onAdError(204, "没有广告");
                    }
                } else if (originalResponse.isSuccessful()) {
                    String json = originalResponse.getBody();
                    AdResponseParser parser = new AdResponseParser(json);
                    // the returned ad must belong to the requested slot
                    if (TextUtils.isEmpty(parser.getSlotId()) || !parser.getSlotId().equals(sdkAdInfo.getSlotId())) {
                        if (null != listener) {
                            // For example, a requested slot "a" with a returned slot "b" ends here
                            // with 217, and so does an empty returned slot.
                            listener.onAdError(217, "数据偏差");
                        }
                    } else {
                        // A null material list, an empty list or an empty first URL is rejected
                        // with 218. Only the first URL is examined.
                        if (parser.getMaterialUrls() == null || parser.getMaterialUrls().isEmpty() || parser.getMaterialUrls().get(0).isEmpty()) {
                            if (null != listener) {
                                listener.onAdError(218, "没有匹配到广告");
                            }
                        } else {
                            // only video material (type 2, .mp4) can be used as a reward video
                            if (parser.getMaterialType() == 2 && parser.getMaterialUrls().get(0).endsWith(".mp4")) {
                                // endsWith is case-sensitive. Type 2 with "clip.mp4" loads, while
                                // "clip.MP4" or "clip.jpg" gets 220.
                                msadRewardVideo.loadAd(parser);                            } else {
                                if (null != listener) {
                                    listener.onAdError(220, "素材类型不一致");
                                }
                            }
                        }

                    }
                } else {
                    if (null != listener) {
                        // Any non-204 response that isSuccessful rejects ends here with 202.
                        listener.onAdError(202, "请求异常");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure gets 201. Like the other rejections in loadAd, it goes to
                // the listener only, and no request report is sent from here.
                if (null != listener) {
                    listener.onAdError(201, "网络异常");
                }
            }
        });
    }

    @Override
    public void setNext(DelegateChain next) {
        this.next = next;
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
}
