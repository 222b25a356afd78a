/*
 * Requests a native express feed ad for a position id and passes the SDK's results to an
 * AdLoadListener. Errors pass through with their code and message. On success every returned ad is
 * wrapped as TouTiaoFeedAdData, and the whole list goes through onAdsLoaded.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoFeedAdLoader extends TouTiaoAdLoaderBase {

    @Override
    public void loadAd(String adPositionId, AdLoadListener listener) {
        // Returns without calling the listener when the SDK was not ready as this loader was
        // built, or when the id is empty.
        if (getAdNative() == null || TextUtils.isEmpty(adPositionId)) {
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPositionId)  //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(960, 540)
                .setExpressViewAcceptedSize(DisplayUtils.getScreenWidth(), 0)
                .setAdCount(1)
                .build();
        getAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code,msg);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (listener != null) {
                    // The capacity of 2 only sizes the list at the start; it grows to hold every
                    // ad the SDK returns.
                    List<TouTiaoFeedAdData> ads = new ArrayList<>(2);
                    for (TTNativeExpressAd ttAd : list) {
                        ads.add(TouTiaoFeedAdData.fromTTFeedAd(ttAd));
                    }
                    listener.onAdsLoaded(ads);
                }
            }
        });
    }
}
