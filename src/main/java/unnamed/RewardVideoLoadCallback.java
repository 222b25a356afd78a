/*
 * Handles the result of a reward video load. An error posts RewardEvent(0). A success stores the
 * ad in RewardVideoAdManager before posting RewardEvent(1), so a subscriber to 1 can already read
 * the ad.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoLoadCallback implements AdLoadListener<TTRewardVideoAd> {

    private static final String TAG = RewardVideoLoadCallback.class.getSimpleName();

    @Override
    public void onError(int code, String message) {
        LogUtils.logWarning(TAG, "onTouTiaoRewardAdLoad error: code: "
                + code + " message: " + message);
        EventBus.getDefault().post(new RewardEvent(0));
    }

    @Override
    public void onAdLoaded(TTRewardVideoAd ad) {
        LogUtils.logWarning(TAG, "onTouTiaoRewardAdLoad");
        RewardVideoAdManager.getInstance().setRewardAd(ad);
        EventBus.getDefault().post(new RewardEvent(1));
    }

    /**
     * TouTiaoRewardVideoLoader only calls onError and onAdLoaded, so this list callback has
     * nothing to handle.
     */
    @Override
    public void onAdsLoaded(List<TTRewardVideoAd> ads) {
    }
}
