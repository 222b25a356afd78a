/*
 * Receives MsadRewardVideo callbacks, logs each one, and forwards it to the caller's
 * RewardVideoAdListener, skipping the call when that listener is null. Load, error and exposure
 * also send reports from the delegate's extras map. A loaded MsadRewardVideo is wrapped in a
 * MobRewardVideoWrapper before it is handed on.
 */
package com.mob.adsdk.reward.mob;

import com.mob.adsdk.msad.reward.MobRewardVideoAdListener;
import com.mob.adsdk.msad.reward.MsadRewardVideo;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.reward.RewardVideoAdListener;
import com.mob.adsdk.utils.MobAdLogger;

public final class MobRewardVideoListener implements MobRewardVideoAdListener {
    private MobRewardVideoDelegate handler;
    private RewardVideoAdListener listener;

    public MobRewardVideoListener(MobRewardVideoDelegate handler, RewardVideoAdListener listener) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onVideoCached() {
        MobAdLogger.i("RewardHandler  onVideoCached");
        if (null != listener) {
            listener.onVideoCached();
        }
    }

    @Override
    public void onAdLoad(MsadRewardVideo msadRewardVideo) {
        MobAdLogger.i("RewardHandler  onAdLoad");
        // The report with flag 1 is sent before the caller is told, and it is sent even when there
        // is no listener.
        AdNetworkClient.reportRequest(handler.extras, 1);
        if (null != listener) {
            // A new wrapper is made for each load, so the caller sees only the MobRewardVideo
            // interface.
            listener.onAdLoad(new MobRewardVideoWrapper(msadRewardVideo));
        }
    }

    @Override
    public void onAdShow() {
        MobAdLogger.i("RewardHandler  onAdShow");
        if (null != listener) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdExpose() {
        MobAdLogger.i("RewardHandler  onAdExpose");
        AdNetworkClient.reportExposure(handler.extras);
        if (null != listener) {
            listener.onAdExpose();
        }
    }

    @Override
    public void onReward() {
        MobAdLogger.i("RewardHandler  onReward");
        if (null != listener) {
            listener.onReward(true, 0, "");
        }
    }

    @Override
    public void onVideoComplete() {
        MobAdLogger.i("RewardHandler  onVideoComplete");
        if (null != listener) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onAdClosed() {
        MobAdLogger.i("RewardHandler  onAdClosed");
        if (null != listener) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdError(int code, String errorMsg) {
        MobAdLogger.i("RewardHandler  onAdError code=" + code);
        if (null != listener) {
            listener.onAdError(code, errorMsg);
        }
        // Unlike the load path, the caller is told first. Only then is the errcode stored and the
        // report with flag 0 sent, and this happens even when listener is null.
        handler.extras.put("errcode", code);
        AdNetworkClient.reportRequest(handler.extras, 0);
    }

    @Override
    public void onAdClick() {
        MobAdLogger.i("RewardHandler  onAdClick");
        if (null != listener) {
            listener.onAdClick();
        }
    }
}
