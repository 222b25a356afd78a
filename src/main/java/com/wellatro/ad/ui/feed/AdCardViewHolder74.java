/*
 * Hosts a third-party feed ad, held as TouTiaoFeedAdData, inside a frame container and turns the
 * SDK's callbacks into reports for the bound card. bind sets up the dislike dialog, registers this
 * holder as the ad's listener and moves any ready ad view into the container. renderSuccess does
 * the same for a view rendered later. Exposure, click, pause, finish and install callbacks report
 * through AdImpressionTracker, and onViewRecycled unregisters the listener. downloadStarted is
 * reset on every bind, so a download start is reported at most once per bind.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;
import com.wellatro.ad.thirdad.chuanshanjia.widget.TTDislikeDialog;

import java.util.List;
import java.util.UUID;

import unnamed.AdCardListener;
import unnamed.AdImpressionTracker;
import unnamed.LogUtils;

/**
 * 头条信息流
 */
public class AdCardViewHolder74 extends AdBaseViewHolder implements TouTiaoFeedAdData.FeedAdListener {
    private static final String TAG = AdCardViewHolder74.class.getSimpleName();
    private FrameLayout adContainer;
    private boolean downloadStarted;

    public AdCardViewHolder74(ViewGroup container) {
        super(container, R.layout.ad_news_list_74);
        adContainer = (FrameLayout) findViewById(R.id.ttNativeConatiner);
    }

    @Override
    public void bind(AdvertisementCard advertisementCard, AdCardListener listener) {
        super.bind(advertisementCard, listener);
        downloadStarted = false;
        if (advertisementCard.getTouTiaoAdData() != null && advertisementCard.getTouTiaoAdData() instanceof TouTiaoFeedAdData) {
            TouTiaoFeedAdData feedAdData = (TouTiaoFeedAdData) advertisementCard.getTouTiaoAdData();
            // Only TouTiaoFeedAdData is wired here. Any other ad data leaves the container's
            // previous contents in place.
            setupDislike(feedAdData);
            feedAdData.setOnTTNativeFeedAdListener(this);
            if (feedAdData != null && feedAdData.getFeedAd() != null && feedAdData.getADView() != null) {
                // A view can have only one parent, so the ad view is removed from wherever it was
                // attached before it is added here. That could be a holder that showed this card
                // earlier.
                removeFromParent(feedAdData.getADView());
                adContainer.removeAllViews();
                adContainer.addView(feedAdData.getADView());
            }
        }
    }

    @Override
    public void onViewRecycled() {
        // Detach from the card's ad so its pending callbacks no longer reach this holder.
        if (adCard != null && adCard.getTouTiaoAdData() instanceof TouTiaoFeedAdData) {
            ((TouTiaoFeedAdData) adCard.getTouTiaoAdData()).setOnTTNativeFeedAdListener(null);
        }
    }

    private void setupDislike(TouTiaoFeedAdData touTiaoAdData) {
        // The dialog needs an Activity context and at least one filter word. Without both, no
        // dialog is handed to the feed ad.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        List<FilterWord> words = touTiaoAdData.getFeedAd().getFilterWords();
        if (words == null || words.isEmpty()) {
            return;
        }
        final TTDislikeDialog dislikeDialog = new TTDislikeDialog(getContext(), words);
        dislikeDialog.setListener(new TTDislikeDialog.DislikeCallback() {
            @Override
            public void onSelected(FilterWord word) {
                // Picking any dislike reason is passed to the card listener as a card click on
                // this item. renderFail takes the same path.
                AdCardViewHolder74.this.listener.onCardClick(AdCardViewHolder74.this.itemView, AdCardViewHolder74.this.adCard);
            }
        });
        touTiaoAdData.getFeedAd().setDislikeDialog(dislikeDialog);
    }

    @Override
    protected void bindData() {
        //to do nothing here
    }

    private void notifyAdClick() {
        if (listener != null) {
            listener.onCardClick(itemView, adCard);
        }
    }

    @Override
    public void renderSuccess(View view) {
        removeFromParent(view);
        adContainer.removeAllViews();
        adContainer.addView(view);
    }

    @Override
    public void renderFail(View view) {
        notifyAdClick();
    }

    @Override
    public void show() {
        AdImpressionTracker.reportExposure(adCard);
    }

    @Override
    public void clicked(View view) {
        AdImpressionTracker.reportClick(adCard, true, UUID.randomUUID().toString());
    }

    /**
     * Clears every child of the parent, not just the ad view. Only FrameLayout, LinearLayout and
     * RelativeLayout parents are handled, and a parent of any other type is left as it is.
     */
    private void removeFromParent(View adView) {
        if (adView.getParent() != null) {
            if (adView.getParent() instanceof FrameLayout) {
                ((FrameLayout) adView.getParent()).removeAllViews();
            } else if (adView.getParent() instanceof LinearLayout) {
                ((LinearLayout) adView.getParent()).removeAllViews();
            } else if (adView.getParent() instanceof RelativeLayout) {
                ((RelativeLayout) adView.getParent()).removeAllViews();
            }
        }
    }

    @Override
    public void onIdle() {
        LogUtils.logWarning(TAG, "onIdle");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // The first progress callback with zero bytes done sets the flag and reports the start.
        // Later zero-byte callbacks are ignored until bind resets the flag.
        if (currBytes == 0 && !downloadStarted) {
            downloadStarted = true;
            AdImpressionTracker.reportDownloadStart(adCard, 1);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.logWarning(TAG, "onDownloadPaused");
        // Unlike the start, every pause is reported.
        AdImpressionTracker.reportDownloadPause(adCard, 1);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Failures are only logged.
        LogUtils.logWarning(TAG, "onDownloadFailed");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtils.logWarning(TAG, "onDownloadFinished");
        AdImpressionTracker.reportDownloadFinish(adCard);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        LogUtils.logWarning(TAG, "onInstalled");
        AdImpressionTracker.reportInstall(adCard);
    }
}
