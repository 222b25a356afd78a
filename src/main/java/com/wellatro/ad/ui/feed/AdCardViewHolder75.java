/*
 * Hosts a third-party native express ad, held as YouzuFeedAdData, in a frame container and reports
 * its events for the bound card. bind moves the SDK's express view into the container and only
 * then registers this holder as the ad's listener. Exposure and click callbacks report through
 * AdImpressionTracker. Closing the ad is passed to the card listener as a card click. The load,
 * error and render callbacks do nothing here.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mob.adsdk.nativ.express.NativeExpressAd;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.youzu.data.YouzuFeedAdData;

import java.util.UUID;

import unnamed.AdCardListener;
import unnamed.AdImpressionTracker;

public class AdCardViewHolder75 extends AdBaseViewHolder implements YouzuFeedAdData.YouzuFeedAdListener{
    private static final String TAG = AdCardViewHolder75.class.getSimpleName();
    private FrameLayout adContainer;

    public AdCardViewHolder75(ViewGroup container) {
        super(container, R.layout.ad_news_list_75);
        adContainer = (FrameLayout) findViewById(R.id.nativeConatiner);
    }

    @Override
    public void bind(AdvertisementCard advertisementCard, AdCardListener listener) {
        super.bind(advertisementCard, listener);
        if (advertisementCard.getTouTiaoAdData() != null && advertisementCard.getTouTiaoAdData() instanceof YouzuFeedAdData) {
            YouzuFeedAdData feedAdData = (YouzuFeedAdData) advertisementCard.getTouTiaoAdData();
            // The listener is registered only when an express view exists. An ad whose view is not
            // ready leaves this holder unregistered.
            if (feedAdData != null && feedAdData.getFeedAd() != null && feedAdData.getFeedAd().getExpressAdView() != null) {
                // A view can have only one parent, so its previous parent is cleared before the
                // view is added here.
                removeFromParent(feedAdData.getFeedAd().getExpressAdView());
                adContainer.removeAllViews();
                adContainer.addView(feedAdData.getFeedAd().getExpressAdView());
                feedAdData.setOnYouzuNativeFeedAdListener(this);
            }
        }
    }

    @Override
    protected void bindData() {
        //do nothing
    }

    /**
     * Clears all children of the parent. Only FrameLayout, LinearLayout and RelativeLayout parents
     * are handled.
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
    public void clicked() {
        AdImpressionTracker.reportClick(adCard, true, UUID.randomUUID().toString());
    }

    @Override
    public void onAdLoaded(NativeExpressAd nativeExpressAd) {

    }

    @Override
    public void onAdExposure() {
        AdImpressionTracker.reportExposure(adCard);
    }

    @Override
    public void onAdError(int i, String s) {

    }

    @Override
    public void onAdClosed() {
        // Closing goes to the listener's card-click path with this item and card. With no listener
        // it does nothing.
        if(listener!=null){
            listener.onCardClick(itemView, adCard);
        }
    }

    @Override
    public void onRenderFail() {

    }

    @Override
    public void onRenderSuccess() {

    }

}
