/*
 * Wraps one native express ad and acts as both its load listener and its interaction listener,
 * passing every event on to a single optional YouzuFeedAdListener. A Builder that carries only the
 * ad creates instances, and fromFeedAd is a shortcut for it. Unlike the other feed wrapper, it
 * stores no view.
 */
package com.wellatro.ad.thirdad.youzu.data;

import com.mob.adsdk.nativ.express.ExpressAdInteractionListener;
import com.mob.adsdk.nativ.express.NativeExpressAd;
import com.mob.adsdk.nativ.express.NativeExpressAdListener;

import java.io.Serializable;

import unnamed.TouTiaoAdDataBase;

public class YouzuFeedAdData extends TouTiaoAdDataBase
        implements ExpressAdInteractionListener, NativeExpressAdListener, Serializable {
    private static final long serialVersionUID = 8274450795688858567L;
    /**
     * The wrapped ad, copied from the builder in the constructor and never reassigned.
     */
    private NativeExpressAd nativeExpressAd;
    /**
     * While this is null, every callback below is ignored.
     */
    private YouzuFeedAdListener onYouzuNativeFeedAdListener;


    private YouzuFeedAdData(Builder builder) {
        this.nativeExpressAd = builder.feedAd;
    }

    public NativeExpressAd getFeedAd() {
        return nativeExpressAd;
    }

    /**
     * Extends the SDK's load listener, so load, exposure, error, close and render events keep
     * their signatures. The added clicked() is what onAdClicked calls.
     */
    public interface YouzuFeedAdListener extends NativeExpressAdListener {

        void clicked();
    }

    public static class Builder {
        private NativeExpressAd feedAd;
        public Builder() {

        }
        public Builder setFeedAd(NativeExpressAd expressAd) {
            this.feedAd = expressAd;
            return this;
        }
        public YouzuFeedAdData build() {
            return new YouzuFeedAdData(this);
        }
    }


    /**
     * Same as new Builder().setFeedAd(ad).build(). The listener starts null.
     */
    public static YouzuFeedAdData fromFeedAd(NativeExpressAd nativeExpressAd) {
        return new Builder().setFeedAd(nativeExpressAd).build();
    }

    @Override
    public void onAdClicked() {
        if (onYouzuNativeFeedAdListener != null) {
            onYouzuNativeFeedAdListener.clicked();
        }
    }

    @Override
    public void onAdLoaded(NativeExpressAd nativeExpressAd) {
        if (onYouzuNativeFeedAdListener != null) {
            onYouzuNativeFeedAdListener.onAdLoaded(nativeExpressAd);
        }
    }

    @Override
    public void onAdExposure() {
        if (onYouzuNativeFeedAdListener != null) {
            onYouzuNativeFeedAdListener.onAdExposure();
        }
    }

    /**
     * The error code and message pass through unchanged.
     */
    @Override
    public void onAdError(int i, String s) {
        if (onYouzuNativeFeedAdListener != null) {
            onYouzuNativeFeedAdListener.onAdError(i, s);
        }

    }

    @Override
    public void onAdClosed() {
        if (onYouzuNativeFeedAdListener != null) {
            onYouzuNativeFeedAdListener.onAdClosed();
        }
    }

    @Override
    public void onRenderFail() {
        if (onYouzuNativeFeedAdListener != null) {
            onYouzuNativeFeedAdListener.onRenderFail();
        }
    }

    @Override
    public void onRenderSuccess() {
        if (onYouzuNativeFeedAdListener != null) {
            onYouzuNativeFeedAdListener.onRenderSuccess();
        }
    }

    /**
     * Replaces any earlier listener, and null stops forwarding.
     */
    public void setOnYouzuNativeFeedAdListener(YouzuFeedAdListener onYouzuNativeFeedAdListener) {
        this.onYouzuNativeFeedAdListener = onYouzuNativeFeedAdListener;
    }
}
