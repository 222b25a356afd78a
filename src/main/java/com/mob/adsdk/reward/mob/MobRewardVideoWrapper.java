/*
 * Adapts MsadRewardVideo to MobRewardVideo. Shown state and expiry come from the wrapped ad, ECPM
 * is a fixed -1, and both show methods call the ad's showAd.
 */
package com.mob.adsdk.reward.mob;

import android.app.Activity;

import com.mob.adsdk.msad.reward.MsadRewardVideo;
import com.mob.adsdk.reward.MobRewardVideo;
import com.mob.adsdk.reward.MobRitScenes;

public final class MobRewardVideoWrapper implements MobRewardVideo {
    private MsadRewardVideo ad;

    public MobRewardVideoWrapper(MsadRewardVideo rewardVideo) {
        this.ad = rewardVideo;
    }

    @Override
    public void showAd() {
        ad.showAd();
    }

    @Override
    public int getECPM() {
        return -1;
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
        // Works the same as showAd and does not pass on the activity, scene or tag.
        ad.showAd();
    }
}
