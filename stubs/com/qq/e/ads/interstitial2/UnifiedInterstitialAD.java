// Stand-in for the GDT ad SDK's UnifiedInterstitialAD: it loads no ad. loadAD reports "no ad"
// (GDT code 5004) to the listener on the main thread; show and destroy do nothing.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId,
            UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(5004, "no ad"));
            }
        });
    }

    public void show() {
    }

    public void destroy() {
    }

    /** -1: no ad, so no price. */
    public int getECPM() {
        return -1;
    }
}
