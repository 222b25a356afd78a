// Stand-in for the GDT ad SDK's RewardVideoAD: it loads no ad. loadAD reports "no ad" (GDT code
// 5004) to the listener's onError on the main thread; there is never a video to show.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId,
            RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new AdError(5004, "no ad"));
            }
        });
    }

    public void showAD() {
    }

    /** -1: no ad, so no price. */
    public int getECPM() {
        return -1;
    }

    public boolean hasShown() {
        return false;
    }

    public long getExpireTimestamp() {
        return 0;
    }
}
