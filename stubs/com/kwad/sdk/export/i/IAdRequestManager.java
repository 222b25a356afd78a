// Stand-in for the Kuaishou ad SDK's IAdRequestManager: the ad loader (KsAdSDK gives one that
// loads no ad).
package com.kwad.sdk.export.i;

import com.kwad.sdk.protocol.model.AdScene;

import java.util.List;

public interface IAdRequestManager {
    void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener);

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }
}
