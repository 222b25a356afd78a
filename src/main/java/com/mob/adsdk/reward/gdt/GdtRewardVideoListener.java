/*
 * Turns GDT reward-video callbacks into calls on the SDK's own RewardVideoAdListener, and sends
 * request, exposure and click reports built from the delegate's extras map. A load wraps the
 * delegate's RewardVideoAD in a GdtRewardVideo for the caller. An error records the GDT code in
 * extras before it is reported.
 */
package com.mob.adsdk.reward.gdt;

import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.reward.RewardVideoAdListener;
import com.mob.adsdk.utils.AdContentReporter;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public final class GdtRewardVideoListener implements RewardVideoADListener {
    private GdtRewardVideoDelegate handler;
    private RewardVideoAdListener listener;

    public GdtRewardVideoListener(GdtRewardVideoDelegate handler, RewardVideoAdListener rewardListener) {
        this.listener = rewardListener;
        this.handler = handler;
    }

    @Override
    public void onADLoad() {
        // The wrapper reuses the delegate's single RewardVideoAD, so the object handed out is the
        // one GDT just loaded.
        GdtRewardVideo rewardVideo = new GdtRewardVideo(handler.getRewardVideoAD());
        listener.onAdLoad(rewardVideo);
        // ecpm is stored after the caller is told and before reportRequest, so the report with
        // flag 1 carries the price.
        handler.extras.put("ecpm", rewardVideo.getECPM());
        AdNetworkClient.reportRequest(handler.extras, 1);
    }

    @Override
    public void onVideoCached() {
        listener.onVideoCached();
    }

    @Override
    public void onADShow() {
        listener.onAdShow();
    }

    @Override
    public void onADExpose() {
        AdNetworkClient.reportExposure(handler.extras);
        listener.onAdExpose();
        if (null != handler) {
            AdContentReporter.getInstance().reportAdContent(handler.extras, handler.getRewardVideoAD(), 6);
        }
    }

    @Override
    public void onReward() {
        listener.onReward(true, 0, "");
    }

    @Override
    public void onADClick() {
        AdNetworkClient.reportClick(handler.extras);
        listener.onAdClick();
    }

    @Override
    public void onVideoComplete() {
        listener.onVideoComplete();
    }

    @Override
    public void onADClose() {
        listener.onAdClosed();
    }

    @Override
    public void onError(AdError adError) {
        // The code goes into extras first so that the report with flag 0 includes it, and loadAd
        // removes it again on the next attempt.
        handler.extras.put("errcode", adError.getErrorCode());
        AdNetworkClient.reportRequest(handler.extras, 0);
        listener.onAdError(adError.getErrorCode(), adError.getErrorMsg());
    }
}
