/*
 * Receives the SDK's own express ad callbacks for a request made by MobNativeExpressDelegate and
 * forwards them to the caller's NativeExpressAdListener. Request outcomes and exposures are
 * reported with the delegate's shared params map. On exposure it also sends a GET to each
 * non-empty monitor URL of the loaded slot, after filling its macros with the slot's recorded
 * touch point.
 */
package com.mob.adsdk.nativ.express.mob;

import android.text.TextUtils;

import com.mob.adsdk.msad.nativ.ExpressAdListener;
import com.mob.adsdk.msad.nativ.NativeExpress;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.network.NetworkCallback;
import com.mob.adsdk.nativ.express.NativeExpressAdListener;
import com.mob.adsdk.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class MobExpressAdListener implements ExpressAdListener {
    private NativeExpressAdListener listener;
    private MobNativeExpressAd expressAd;
    private MobNativeExpressDelegate delegate;

    public MobExpressAdListener(MobNativeExpressDelegate delegate, NativeExpressAdListener listener) {
        this.listener = listener;
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded(List<NativeExpress> list) {
        // The request is reported as successful before the list is inspected, so an empty list
        // still counts as success; a null list is reported but never reaches the caller.
        AdNetworkClient.reportRequest(delegate.params, 1);
        if (listener != null && null != list) {
            // Only the first ad is wrapped, and an empty list gives the caller null.
            expressAd = list.size() > 0 ? new MobNativeExpressAd(list.get(0)) : null;
            listener.onAdLoaded(expressAd);
        }
    }

    @Override
    public void onADExposure() {
        ViewUtils.collectViewInfo(expressAd.getExpressAdView(), delegate.params);
        AdNetworkClient.reportExposure(delegate.params);
        // adData is built by the delegate before it calls createModel, so it is set by the time
        // the model raises callbacks.
        ArrayList<String> monitorUrl = delegate.getAdData().getMonitorUrl();
        if (monitorUrl != null) {
            for (String url : monitorUrl) {
                if (!TextUtils.isEmpty(url)) {
                    AdNetworkClient.httpGetString(delegate.getActivity(), AdNetworkClient.replaceMacros(url, delegate.getAdData().getPoint(), null), new NetworkCallback());
                }
            }
        }
        if (listener != null) {
            listener.onAdExposure();
        }
    }

    @Override
    public void onAdError(int errorCode, String errorMsg) {
        delegate.params.put("errcode", errorCode);
        AdNetworkClient.reportRequest(delegate.params, 0);
        if (listener != null) {
            listener.onAdError(errorCode, errorMsg);
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onRenderFail(int code, final String msg) {
        delegate.params.put("errcode", code);
        AdNetworkClient.reportRequest(delegate.params, 0);
        // A render failure is reported as a failed request, with the render code used as errcode.
        listener.onRenderFail();
    }

    @Override
    public void onRenderSuccess() {
        listener.onRenderSuccess();
    }
}
