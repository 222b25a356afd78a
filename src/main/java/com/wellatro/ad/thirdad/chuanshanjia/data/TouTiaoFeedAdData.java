/*
 * Wraps one express feed ad and acts as its interaction and download listener, passing each
 * callback on to a single optional FeedAdListener. A Builder that carries only the ad creates
 * instances, and fromTTFeedAd is a shortcut for it. Render callbacks also update the stored view
 * that getADView returns. Each download callback logs a warning before forwarding. Callbacks that
 * arrive before setOnTTNativeFeedAdListener is called reach no listener, although the stored view
 * is still updated.
 */
package com.wellatro.ad.thirdad.chuanshanjia.data;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.Serializable;

import unnamed.TouTiaoAdDataBase;
import unnamed.LogUtils;

public class TouTiaoFeedAdData extends TouTiaoAdDataBase
        implements TTAppDownloadListener, TTNativeExpressAd.ExpressAdInteractionListener, Serializable {
    private static final long serialVersionUID = 8005545500712696736L;
    private static final String TAG = TouTiaoFeedAdData.class.getSimpleName();
    /**
     * The wrapped ad, copied from the builder in the constructor and never reassigned.
     */
    private TTNativeExpressAd feedAd;
    /**
     * Holds the view from the last successful render. It is null before any render and again after
     * onRenderFail, so getADView returns null unless the latest render succeeded.
     */
    private View view;

    /**
     * Receives every forwarded callback. While it is null, callbacks are dropped, apart from the
     * log lines in the download methods.
     */
    private FeedAdListener feedAdListener;


    private TouTiaoFeedAdData(Builder builder) {
        this.feedAd = builder.feedAd;
    }

    public TTNativeExpressAd getFeedAd() {
        return feedAd;
    }

    public View getADView() {
        return view;
    }

    /**
     * Through FeedAdDownloadListener it extends TTAppDownloadListener, so one implementation gets
     * the show, render and click events and also the download progress events.
     */
    public interface FeedAdListener extends FeedAdDownloadListener {

        void show();
        void renderSuccess(View renderView);
        void renderFail(View renderView);
        void clicked(View renderView);
    }

    public interface FeedAdDownloadListener extends TTAppDownloadListener {


    }

    public static class Builder {
        private TTNativeExpressAd feedAd;
        public Builder() {

        }
        public Builder setFeedAd(TTNativeExpressAd feedAd) {
            this.feedAd = feedAd;
            return this;
        }
        public TouTiaoFeedAdData build() {
            return new TouTiaoFeedAdData(this);
        }
    }

    /**
     * Same as new Builder().setFeedAd(feedAd).build(). The listener and view start out null.
     */
    public static TouTiaoFeedAdData fromTTFeedAd(TTNativeExpressAd feedAd) {
        return new Builder().setFeedAd(feedAd).build();
    }


    /**
     * The type argument is dropped, and only the clicked view reaches clicked().
     */
    @Override
    public void onAdClicked(View view, int type) {

        if (feedAdListener != null) {
            feedAdListener.clicked(view);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if (feedAdListener != null) {
            feedAdListener.show();
        }
    }

    /**
     * Clears the stored view first so getADView stops returning an earlier view. The failing view
     * from the SDK is still passed to renderFail, while the message and code are not forwarded.
     */
    @Override
    public void onRenderFail(View view, String msg, int code) {
        //渲染失败，设置view为null
        this.view = null;
        if (feedAdListener != null) {
            feedAdListener.renderFail(view);
        }
    }

    /**
     * Stores the view before notifying, so a listener that calls getADView inside renderSuccess
     * already gets this view. Width and height are dropped.
     */
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        this.view = view;
        if (feedAdListener != null) {
            feedAdListener.renderSuccess(view);
        }
    }

    /**
     * This and each download callback below log a warning with the callback name, then forward the
     * same arguments unchanged.
     */
    @Override
    public void onIdle() {
        LogUtils.logWarning(TAG, "onIdle");
        if (feedAdListener != null) {
            feedAdListener.onIdle();
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.logWarning(TAG, "onDownloadActive");
        if (feedAdListener != null) {
            feedAdListener.onDownloadActive(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.logWarning(TAG, "onDownloadPaused");
        if (feedAdListener != null) {
            feedAdListener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.logWarning(TAG, "onDownloadFailed");
        if (feedAdListener != null) {
            feedAdListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtils.logWarning(TAG, "onDownloadFinished");
        if (feedAdListener != null) {
            feedAdListener.onDownloadFinished(totalBytes, fileName, appName);
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        LogUtils.logWarning(TAG, "onInstalled");
        if (feedAdListener != null) {
            feedAdListener.onInstalled(fileName, appName);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops forwarding.
     */
    public void setOnTTNativeFeedAdListener(FeedAdListener feedAdListener) {
       this.feedAdListener = feedAdListener;
    }
}
