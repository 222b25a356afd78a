/*
 * Drives one interstitial load and display through UnifiedInterstitialAD from the com.qq.e SDK,
 * acting as one link in a DelegateChain. The constructor builds the shared extras report map and
 * creates the SDK ad with a GdtInterstitialListener that wraps the caller's listener. loadAd then
 * resets per-attempt state, applies any video options and starts the SDK load. The SDK answers
 * through GdtInterstitialListener, which reads and writes extras and calls show when the ad
 * arrives; the link set by setNext is only stored here.
 */
package com.mob.adsdk.interstitial.gdt;

import android.app.Activity;

import com.mob.adsdk.base.DelegateChain;
import com.mob.adsdk.interstitial.InterstitialAdDelegate;
import com.mob.adsdk.interstitial.InterstitialAdListener;
import com.mob.adsdk.interstitial.InterstitialAdListenerWrapper;
import com.mob.adsdk.interstitial.InterstitialAdMediaListener;
import com.mob.adsdk.interstitial.InterstitialOption;
import com.mob.adsdk.model.AdRequest;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.utils.AdResponse;
import com.mob.adsdk.utils.MobAdLogger;
import com.mob.tools.utils.ReflectHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.HashMap;

public final class GdtInterstitialDelegate
        implements DelegateChain, InterstitialAdDelegate {

    private Activity activity;
    private DelegateChain next;
    private AdRequest sdkAdInfo;
    private InterstitialAdMediaListener mediaListener;
    private InterstitialOption option;

    private UnifiedInterstitialAD gdtAd;
    /**
     * Report parameters for this ad position, shared with GdtInterstitialListener, which adds ecpm
     * or errcode and passes the map to the request, exposure and click reports.
     */
    public HashMap<String, Object> extras;

    public GdtInterstitialDelegate(Activity activity, AdRequest sdkAdInfo,
            InterstitialAdListener listener, InterstitialOption option,
            InterstitialAdMediaListener mediaListener) {
        this.sdkAdInfo = sdkAdInfo;
        this.activity = activity;
        this.mediaListener = mediaListener;
        this.option = option;
        this.extras = AdNetworkClient
                .buildParams(sdkAdInfo, AdResponse.AdPlatform.GDT.getValue());
        // The listener receives this delegate so it can read extras, the eCPM and the activity,
        // and call show once the ad is received.
        this.gdtAd = new UnifiedInterstitialAD(activity, sdkAdInfo.getAppId(),
                sdkAdInfo.getPosId(), new GdtInterstitialListener(this,
                new InterstitialAdListenerWrapper(this, listener)));
    }

    @Override
    public final void loadAd() {
        // An errcode left from a failed earlier load would otherwise ride along in this attempt's
        // reports; onNoAD puts it back if this attempt fails too.
        extras.remove("errcode");
        AdNetworkClient.putStartTimestamp(extras);
        if (option != null) {
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(option.isAutoPlayMuted())
                    .setAutoPlayPolicy(option.getAutoPlayPolicy()).build();
            // Both calls go through reflection; if either throws, the error is only logged and
            // loadAD below still runs, and a failure in the second call leaves the first applied.
            try {
                ReflectHelper
                        .invokeInstanceMethod(gdtAd, "setVideoOption",
                                videoOption);
                ReflectHelper
                        .invokeInstanceMethod(gdtAd, "setMaxVideoDuration",
                                option.getMaxVideoDuration());
            } catch (Throwable t) {
                MobAdLogger.e("setVideoOption err", t);
            }
        }
        gdtAd.loadAD();
    }

    @Override
    public final void destroy() {
        if (gdtAd != null) {
            gdtAd.destroy();
        }
    }

    /**
     * Called by GdtInterstitialListener right after the ad is received. The media listener is
     * attached only when the SDK reports pattern type 2 and a media listener was supplied; each
     * failure on the way is caught and logged, so gdtAd.show() is reached either way.
     */
    public final void show() {
        try {
            int patternType = (int) ReflectHelper
                    .invokeInstanceMethod(gdtAd, "getAdPatternType");
            if (patternType == 2) {
                if (mediaListener != null) {
                    try {
                        // If this class cannot be loaded, setMediaListener is skipped and the ad
                        // is shown without media callbacks.
                        ReflectHelper.importClass(
                                "com.qq.e.ads.interstitial2" +
                                        ".UnifiedInterstitialMediaListener");
                        ReflectHelper.invokeInstanceMethod(gdtAd,
                                "setMediaListener",
                                new GdtMediaListener(mediaListener));
                    } catch (Throwable t) {
                        MobAdLogger.e("setMediaListener err", t);
                    }
                }
            }
        } catch (Throwable t) {
            MobAdLogger.e("getAdPatternType err", t);
        }
        gdtAd.show();
    }

    @Override
    public final void setNext(DelegateChain next) {
        this.next = next;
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

    public final int getEcpm() {
        // Reads the eCPM live from the SDK ad, or -1 when there is none; GdtInterstitialListener
        // calls it on receipt to fill both extras and the GdtInterstitialAd.
        return gdtAd == null ? -1 : gdtAd.getECPM();
    }

    public final UnifiedInterstitialAD getGdtAd() {
        return gdtAd;
    }
}
