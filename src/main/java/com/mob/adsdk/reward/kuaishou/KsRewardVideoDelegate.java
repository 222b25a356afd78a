/*
 * Sets up and starts one Kuaishou reward-video load. The constructor puts a KsRewardVideoListener
 * around a RewardVideoAdListenerWrapper of the caller's listener, takes the SDK's ad manager and
 * builds the extras map for reports. loadAd clears the old errcode, stamps the start time and
 * requests one ad for the position id. When showing, KsRewardVideo reads the activity and
 * RewardOption back from this delegate.
 */
package com.mob.adsdk.reward.kuaishou;

import android.app.Activity;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.protocol.model.AdScene;
import com.mob.adsdk.base.DelegateChain;
import com.mob.adsdk.model.AdRequest;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.reward.RewardOption;
import com.mob.adsdk.reward.RewardVideoAdDelegate;
import com.mob.adsdk.reward.RewardVideoAdListener;
import com.mob.adsdk.reward.RewardVideoAdListenerWrapper;
import com.mob.adsdk.utils.AdResponse;

import java.util.HashMap;

public final class KsRewardVideoDelegate implements DelegateChain, RewardVideoAdDelegate {
    private DelegateChain next;
    private Activity activity;
    private AdRequest sdkAdInfo;
    private RewardOption rewardOption;
    private IAdRequestManager adManager;
    private IAdRequestManager.RewardVideoAdListener listener;
    /**
     * This field is public so KsRewardVideoListener can add errcode and pass the map to each
     * report call.
     */
    public HashMap<String, Object> extras;

    public KsRewardVideoDelegate(Activity activity, RewardOption rewardOption, AdRequest sdkAdInfo, RewardVideoAdListener rewardListener) {
        this.activity = activity;
        this.sdkAdInfo = sdkAdInfo;
        this.rewardOption = rewardOption;
        this.listener = new KsRewardVideoListener(this, new RewardVideoAdListenerWrapper(this, rewardListener));
        this.adManager = KsAdSDK.getAdManager();
        this.extras = AdNetworkClient.buildParams(sdkAdInfo, AdResponse.AdPlatform.KUAISHOU.getValue());
    }

    @Override
    public void loadAd() {
        // The map lives across loads, so an errcode left by an earlier failure must not reach the
        // next report.
        extras.remove("errcode");
        AdNetworkClient.putStartTimestamp(extras);
        AdScene scene = new AdScene(Long.valueOf(sdkAdInfo.getPosId()));
        // Requests a single ad, and the listener uses only the first entry of the returned list
        // anyway.
        scene.adNum = 1;

        adManager.loadRewardVideoAd(scene, listener);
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

    public RewardOption getRewardOption() {
        return rewardOption;
    }
}
