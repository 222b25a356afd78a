/*
 * Adapts one loaded Kuaishou KsRewardVideoAd to MobRewardVideo. Both show methods play the ad in
 * the delegate's activity, using a VideoPlayConfig built from the delegate's RewardOption. Only
 * showRewardVideoAd passes a scene tag. ECPM, shown state and expiry are returned as fixed values.
 */
package com.mob.adsdk.reward.kuaishou;

import android.app.Activity;
import android.content.res.Configuration;

import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.video.VideoPlayConfig;
import com.mob.adsdk.reward.MobRewardVideo;
import com.mob.adsdk.reward.MobRitScenes;

public final class KsRewardVideo implements MobRewardVideo {
    private KsRewardVideoAd splashAD;
    private KsRewardVideoDelegate handler;

    public KsRewardVideo(KsRewardVideoAd ad, KsRewardVideoDelegate handler) {
        this.splashAD = ad;
        this.handler = handler;
    }

    @Override
    public void showAd() {
        splashAD.showRewardVideoAd(handler.getActivity(), buildPlayConfig(null));
    }

    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void showRewardVideoAd(Activity activity, MobRitScenes rewardScene, String tag) {
        splashAD.showRewardVideoAd(handler.getActivity(), buildPlayConfig(tag));
    }

    /**
     * Returns null when the delegate has no RewardOption. Otherwise it sets landscape only for
     * ORIENTATION_LANDSCAPE, sets skipThirtySecond from isSkipLongTime, and adds a scene only for
     * a non-empty tag. For example, a tag of null or "" adds no scene, while a tag of "level_end"
     * adds it.
     */
    private VideoPlayConfig buildPlayConfig(String tag) {
        VideoPlayConfig videoPlayConfig = null;
        if (handler.getRewardOption() != null) {
            VideoPlayConfig.Builder builder = new VideoPlayConfig.Builder();
            if (handler.getRewardOption().getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                builder.showLandscape(true);
            }
            builder.skipThirtySecond(handler.getRewardOption().isSkipLongTime());
            if (null != tag && !tag.isEmpty()) {
                builder.showScene(tag);
            }
            videoPlayConfig = builder.build();
        }
        return videoPlayConfig;
    }
}
