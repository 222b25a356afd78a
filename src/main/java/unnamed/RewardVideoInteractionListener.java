/*
 * Turns reward video callbacks into RewardEvent posts on the default EventBus: close posts 6, a
 * video error posts 2, and reward verification posts 4 or 3. The remaining callbacks only log.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    private static final String TAG = RewardVideoInteractionListener.class.getSimpleName();

    @Override
    public void onAdShow() {
        LogUtils.logWarning(TAG, "onAdShow");
    }

    @Override
    public void onAdVideoBarClick() {
        LogUtils.logWarning(TAG, "onAdVideoBarClick");
    }

    @Override
    public void onAdClose() {
        LogUtils.logWarning(TAG, "onAdClose");
        // Close is posted as its own code, separate from the verification result, so subscribers
        // can receive both events for one video.
        EventBus.getDefault().post(new RewardEvent(6));
    }

    @Override
    public void onVideoComplete() {
        LogUtils.logWarning(TAG, "onVideoComplete");
    }

    @Override
    public void onVideoError() {
        LogUtils.logWarning(TAG, "onVideoError");
        EventBus.getDefault().post(new RewardEvent(2));
    }

    /**
     * Only the verified flag chooses the event code; the amount and name arguments do not affect
     * what is posted.
     */
    @Override
    public void onRewardVerify(boolean rewardVerify,
                               int i,
                               String s) {

        LogUtils.logWarning(TAG, "onRewardVerify " + rewardVerify);

        // 发通知
        EventBus.getDefault().post(new RewardEvent(rewardVerify ?
                4 :
                3));
    }

    @Override
    public void onSkippedVideo() {
        LogUtils.logWarning(TAG, "onSkippedVideo");
    }

}
