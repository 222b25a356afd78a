/*
 * Builds and loads a single GDT native express ad for one AdRequest, acting as one link of a
 * DelegateChain. The constructor creates the params map and the GDT loader, and the loader's
 * listener writes back into that same public map. loadAd clears the previous error and timestamps
 * the request before asking GDT for exactly one ad.
 */
package com.mob.adsdk.nativ.express.gdt;

import android.app.Activity;

import com.mob.adsdk.model.AdRequest;
import com.mob.adsdk.base.DelegateChain;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.nativ.express.ExpressAdListenerAdapter;
import com.mob.adsdk.nativ.express.MobADSize;
import com.mob.adsdk.nativ.express.NativeExpressAdDelegate;
import com.mob.adsdk.nativ.express.NativeExpressAdListener;
import com.mob.adsdk.utils.AdResponse;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import java.util.HashMap;

public final class GdtNativeExpressDelegate implements DelegateChain, NativeExpressAdDelegate {
    private DelegateChain next;
    private AdRequest sdkAdInfo;
    private Activity activity;
    private NativeExpressAD nativeExpressAd;
    /**
     * Public because GdtNativeExpressAdListener reads and writes it directly for every report.
     */
    public HashMap<String, Object> params;

    public GdtNativeExpressDelegate(Activity activity, final MobADSize size, final AdRequest sdkAdInfo, final NativeExpressAdListener listener) {
        this.activity = activity;
        this.sdkAdInfo = sdkAdInfo;
        params = AdNetworkClient.buildParams(sdkAdInfo, AdResponse.AdPlatform.GDT.getValue());
        // The caller's listener is wrapped in ExpressAdListenerAdapter together with this delegate
        // before GDT receives it.
        nativeExpressAd = new NativeExpressAD(activity, new ADSize(size.getWidth(), size.getHeight()), sdkAdInfo.getAppId(), sdkAdInfo.getPosId(), new GdtNativeExpressAdListener(this, new ExpressAdListenerAdapter(this, listener)));
    }

    @Override
    public void loadAd() {
        // Removing errcode keeps a failure from an earlier load out of this load's reports.
        params.remove("errcode");
        AdNetworkClient.putStartTimestamp(params);
        nativeExpressAd.loadAD(1);
    }

    @Override
    public void setNext(DelegateChain delegateChain) {
        this.next = delegateChain;
    }

    @Override
    public DelegateChain getNext() {
        return next;
    }

    @Override
    public AdRequest getSdkAdInfo() {
        return sdkAdInfo;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
