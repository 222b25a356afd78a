/*
 * Receives both the Kuaishou load callback and the loaded ad's playback callbacks. It turns them
 * into calls on the SDK's RewardVideoAdListener, plus request, click and exposure reports built
 * from the delegate's extras. On load it registers itself as the ad's interaction listener, so one
 * instance follows the ad from load to close.
 */
package com.mob.adsdk.reward.kuaishou;

import android.support.annotation.Nullable;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.reward.RewardVideoAdListener;
import com.mob.adsdk.utils.MobAdLogger;

import java.util.List;

public final class KsRewardVideoListener implements IAdRequestManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    private KsRewardVideoDelegate handler;
    private RewardVideoAdListener listener;

    public KsRewardVideoListener(KsRewardVideoDelegate handler, RewardVideoAdListener rewardListener) {
        this.listener = rewardListener;
        this.handler = handler;
    }

    @Override
    public void onError(int i, String s) {
        // The SDK's own code is kept in extras for the report, but the caller always gets 204 with
        // a fixed message, whatever the values of i and s.
        handler.extras.put("errcode", i);
        AdNetworkClient.reportRequest(handler.extras, 0);
        listener.onAdError(204, "没有广告");
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        MobAdLogger.i("KSRewardVideoAdListenerIml onRewardVideoAdLoad " + (list == null ? 0 : list.size()));
        // A null or empty list is handled like a load error: errcode 204 is stored, a report with
        // flag 0 is sent, and the caller gets 204.
        if (null != list && list.size() > 0) {
            KsRewardVideoAd ksRewardVideoAd = list.get(0);
            ksRewardVideoAd.setRewardAdInteractionListener(this);
            KsRewardVideo rewardVideo = new KsRewardVideo(ksRewardVideoAd, handler);
            listener.onAdLoad(rewardVideo);
            AdNetworkClient.reportRequest(handler.extras, 1);
            // onVideoCached is sent straight after a successful load, because this class handles
            // no separate caching callback.
            listener.onVideoCached();
        } else {
            handler.extras.put("errcode", 204);
            AdNetworkClient.reportRequest(handler.extras, 0);
            listener.onAdError(204, "没有广告");
        }
    }

    @Override
    public void onAdClicked() {
        AdNetworkClient.reportClick(handler.extras);
        listener.onAdClick();
    }

    @Override
    public void onPageDismiss() {
        listener.onAdClosed();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        handler.extras.put("errcode", code);
        AdNetworkClient.reportRequest(handler.extras, 0);
        // The SDK's second value goes into the message. For example, code 3 with extra 5 reaches
        // the caller as code 3 and "extra=5".
        listener.onAdError(code, "extra="+extra);
    }

    @Override
    public void onVideoPlayEnd() {
        listener.onVideoComplete();
    }

    @Override
    public void onVideoPlayStart() {
        listener.onAdShow();
    }

    @Override
    public void onRewardVerify() {
        MobAdLogger.i("KSRewardVideoAdListenerIml onRewardVerify");
        // Exposure is reported and passed on only at reward verification, together with the reward
        // itself.
        AdNetworkClient.reportExposure(handler.extras);
        listener.onAdExpose();
        listener.onReward(true, 0, "");
    }
}
