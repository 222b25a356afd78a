/*
 * Adapts a loaded GDT RewardVideoAD to the MobRewardVideo interface by passing each call straight
 * to the wrapped ad, so callers can treat GDT ads like those of the other platforms.
 */
package com.mob.adsdk.reward.gdt;

import android.app.Activity;

import com.mob.adsdk.reward.MobRewardVideo;
import com.mob.adsdk.reward.MobRitScenes;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public final class GdtRewardVideo implements MobRewardVideo {
    private RewardVideoAD ad;

    public GdtRewardVideo(RewardVideoAD rewardVideo) {
        this.ad = rewardVideo;
    }

    @Override
    public void showAd() {
        ad.showAD();
    }

    @Override
    public int getECPM() {
        return ad.getECPM();
    }

    @Override
    public boolean hasShown() {
        return ad.hasShown();
    }

    @Override
    public long getExpireTimestamp() {
        return ad.getExpireTimestamp();
    }

    @Override
    public void showRewardVideoAd(Activity activity, MobRitScenes rewardScene, String tag) {
        ad.showAD();
    }
}
