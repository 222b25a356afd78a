/*
 * Sets up and starts one GDT reward-video load. The constructor wraps the caller's listener in a
 * RewardVideoAdListenerWrapper and builds the RewardVideoAD with a GdtRewardVideoListener that
 * receives the SDK's callbacks. It also prepares the extras map that the report calls use. loadAd
 * then resets that map and asks GDT to load, and the next link lets several platform delegates be
 * chained.
 */
package com.mob.adsdk.reward.gdt;

import android.app.Activity;

import com.mob.adsdk.base.DelegateChain;
import com.mob.adsdk.model.AdRequest;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.reward.RewardVideoAdDelegate;
import com.mob.adsdk.reward.RewardVideoAdListener;
import com.mob.adsdk.reward.RewardVideoAdListenerWrapper;
import com.mob.adsdk.utils.AdResponse;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.HashMap;

public final class GdtRewardVideoDelegate implements DelegateChain, RewardVideoAdDelegate {
    private DelegateChain next;
    private Activity activity;
    private RewardVideoAdListener listener;
    private AdRequest sdkAdInfo;
    private RewardVideoAD rewardVideoAD;
    /**
     * This field is public because GdtRewardVideoListener writes ecpm and errcode into it and
     * passes it to every report call.
     */
    public HashMap<String, Object> extras;

    public GdtRewardVideoDelegate(Activity context, AdRequest adInfo, RewardVideoAdListener listener) {
        this.activity = context;
        this.listener = new RewardVideoAdListenerWrapper(this, listener);
        this.sdkAdInfo = adInfo;
        this.rewardVideoAD = new RewardVideoAD(context, adInfo.getAppId(), adInfo.getPosId(), new GdtRewardVideoListener(this, this.listener));
        this.extras = AdNetworkClient.buildParams(adInfo, AdResponse.AdPlatform.GDT.getValue());
    }

    public RewardVideoAD getRewardVideoAD() {
        return rewardVideoAD;
    }

    @Override
    public void loadAd() {
        // The same extras map is reused across loads, so the errcode from an earlier failure is
        // dropped before a new attempt is reported.
        extras.remove("errcode");
        AdNetworkClient.putStartTimestamp(extras);
        rewardVideoAD.loadAD();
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
