/*
 * Builds a reward video slot for one ad with the given code id, and forwards the SDK's error and
 * load callbacks to the caller's listener. When the ad native is null or the code id is empty,
 * nothing is requested and the listener is never called.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TouTiaoRewardVideoLoader extends TouTiaoAdLoaderBase {
    @Override
    public void loadAd(String codeId, AdLoadListener listener) {
        if (getAdNative() == null || TextUtils.isEmpty(codeId)) {
            return;
        }

        int expectedWidth = 960;
        int expectedHeight = 540;

        // Asks for one 960x540 ad with deep links allowed and an empty user id.
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(expectedWidth, expectedHeight)
            .setAdCount(1)
            .setUserID("")
            .setOrientation(1)
            .build();

        getAdNative().loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                listener.onAdLoaded(ad);
            }

            // The cached callback is not forwarded, so listeners only learn of a load or an error.
            @Override
            public void onRewardVideoCached() {
            }
        });
    }
}
