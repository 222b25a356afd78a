/*
 * Loads one GDT unified native ad as a link in the delegate chain. The constructor builds the
 * shared extras map and a NativeUnifiedAD whose GdtNativeUnifiedListener wraps the caller's
 * listener in a DelegateAdListener. loadAd resets per-load fields and asks GDT for a single ad.
 * The layout params given here are used later, when each GdtNativeAd binds to its view.
 */
package com.mob.adsdk.nativ.feeds.gdt;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mob.adsdk.base.DelegateChain;
import com.mob.adsdk.model.AdRequest;
import com.mob.adsdk.nativ.feeds.DelegateAdListener;
import com.mob.adsdk.nativ.feeds.NativeAdDelegate;
import com.mob.adsdk.nativ.feeds.NativeAdListener;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.utils.AdResponse.AdPlatform;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.HashMap;

/**
 * 类描述：广点通原生广告加载类
 */
public final class GdtNativeAdLoader implements DelegateChain, NativeAdDelegate {

    private Activity activity;
    private DelegateChain next;
    private AdRequest sdkAdInfo;
    private NativeUnifiedAD unifiedAd;
    /**
     * Public so that the listeners and GdtNativeAd can read and write report fields such as
     * errcode and ecpm.
     */
    public HashMap<String, Object> extras;
    /**
     * Stored as given and passed to GDT's bindAdToView for each ad this loader produces.
     */
    private FrameLayout.LayoutParams layoutParams;

    public GdtNativeAdLoader(Activity activity, AdRequest sdkAdInfo, NativeAdListener listener, FrameLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.sdkAdInfo = sdkAdInfo;
        this.layoutParams = layoutParams;
        // Built once. An errcode from a failed load is dropped on the next load, so it does not
        // reach later reports.
        extras = AdNetworkClient.buildParams(sdkAdInfo, AdPlatform.GDT.getValue());
        unifiedAd = new NativeUnifiedAD(activity, sdkAdInfo.getAppId(), sdkAdInfo.getPosId(), new GdtNativeUnifiedListener(this, new DelegateAdListener(this, listener)));
    }

    @Override
    public final void loadAd() {
        // The last errcode is dropped and the start timestamp is rewritten on every load, before
        // the request.
        extras.remove("errcode");
        AdNetworkClient.putStartTimestamp(extras);
        unifiedAd.loadData(1);// 加载一条广告
    }

    @Override
    public final void setNext(DelegateChain delegateChain) {
        this.next = delegateChain;
    }

    @Override
    public final DelegateChain getNext() {
        return next;
    }

    @Override
    public final AdRequest getSdkAdInfo() {
        return sdkAdInfo;
    }

    @Override
    public final Activity getActivity() {
        return activity;
    }

    public final FrameLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

}
