/*
 * Holds the loaded TouTiao reward video ad and a pending flag, and starts new loads. The load
 * callback passes its result back through setRewardAd, which attaches the shared interaction
 * listener.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoAdManager {

    private static final String TAG = RewardVideoAdManager.class.getSimpleName();
    private static volatile RewardVideoAdManager instance;
    private TTRewardVideoAd rewardAd;
    private boolean rewardPending;

    public static RewardVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoAdManager.class) {
                if (instance == null) {
                    instance = new RewardVideoAdManager();
                }
            }
        }
        return instance;
    }

    private RewardVideoAdManager() {
    }

    /**
     * The ad must be non-null, because the listener is attached to it straight away.
     */
    public void setRewardAd(TTRewardVideoAd rewardAd) {
        this.rewardAd = rewardAd;
        this.rewardAd.setRewardAdInteractionListener(new RewardVideoInteractionListener());
    }


    public TTRewardVideoAd getRewardAd() {
        return rewardAd;
    }

    public boolean isRewardPending() {
        return rewardPending;
    }

    /**
     * After storing the flag, the method either drops the ad and posts RewardEvent(0) when TouTiao
     * is off, or requests a new ad when a reward code id is configured. With TouTiao on but no
     * code id, only the flag changes.
     */
    public void setRewardPending(boolean rewardPending) {
        this.rewardPending = rewardPending;

        if (!AdConfig2.getInstance().isTouTiaoEnabled()) {
            rewardAd = null;
            LogUtils.logWarning(TAG, "onVideoComplete");
            EventBus.getDefault().post(new RewardEvent(0));
        } else {
            if (!TextUtils.isEmpty(AdConfig2.getInstance().getTouTiaoRewardCodeId())) {
                new TouTiaoRewardVideoLoader().loadAd(AdConfig2.getInstance().getTouTiaoRewardCodeId(), new RewardVideoLoadCallback());
            }
        }
    }
}
