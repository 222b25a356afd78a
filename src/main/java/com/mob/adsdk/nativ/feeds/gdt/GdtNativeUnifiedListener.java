/*
 * Turns GDT load results into the common listener callbacks and request reports. On success only
 * the first returned ad is wrapped and its ECPM recorded, and the request is reported as a
 * success. On no ad, the error code goes into the loader's extras and a failure is reported.
 */
package com.mob.adsdk.nativ.feeds.gdt;

import com.mob.adsdk.nativ.feeds.MobNativeAd;
import com.mob.adsdk.nativ.feeds.NativeAdListener;
import com.mob.adsdk.network.AdNetworkClient;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：广点通广告拉取回调监听
 */
public final class GdtNativeUnifiedListener implements NativeADUnifiedListener {

    private GdtNativeAdLoader loader;
    private NativeAdListener listener;

    public GdtNativeUnifiedListener(GdtNativeAdLoader loader, NativeAdListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public final void onADLoaded(List<NativeUnifiedADData> list) {
        // Without a listener no ad objects are built and no ECPM is stored, but the request is
        // still reported as a success.
        if (listener != null) {
            List<MobNativeAd> adList = new ArrayList<MobNativeAd>();
            if (list != null && list.size() > 0) {
                NativeUnifiedADData adData = list.get(0);
                adList.add(new GdtNativeAd(loader, adData, listener));
                // Stored before the success report below, so that report includes this ad's ECPM.
                loader.extras.put("ecpm", adData.getECPM());
            }
            listener.onAdLoaded(adList);
        }
        AdNetworkClient.reportRequest(loader.extras, 1);
    }

    @Override
    public final void onNoAD(AdError error) {
        loader.extras.put("errcode", error.getErrorCode());
        AdNetworkClient.reportRequest(loader.extras, 0);
        if (listener != null) {
            listener.onAdError(error.getErrorCode(), error.getErrorMsg());
        }
    }

}
