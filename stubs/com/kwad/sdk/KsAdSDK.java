// Stand-in for the Kuaishou ad SDK's entry KsAdSDK: init succeeds quietly and the ad manager it
// gives loads no ad: each load reports "no ad" (code 40003) to the listener's onError on the
// main thread.
package com.kwad.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.protocol.model.AdScene;

public class KsAdSDK {
    private static final IAdRequestManager AD_MANAGER = new IAdRequestManager() {
        @Override
        public void loadRewardVideoAd(AdScene scene, final RewardVideoAdListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(40003, "no ad");
                }
            });
        }
    };

    public static void init(Context context, SdkConfig config) {
    }

    public static IAdRequestManager getAdManager() {
        return AD_MANAGER;
    }
}
