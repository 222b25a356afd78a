/*
 * Shows an ad whose main picture sits inside an AdRatioImageWithTag widget. bindData hands the ad
 * to that widget, then loads the widget's inner ratio image. The load goes through an overridden
 * loadImage that attaches bitmapListener, so each loaded bitmap is also passed back to the widget.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdRatioImageWithTag;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.AdBitmapLoadListener;

public class AdCardTemplate33 extends AdCardWithFeedback {

    /**
     * This listener is created with the object, before initViews finds adImageWithTag, so it
     * checks for null before forwarding. Null bitmaps are not forwarded.
     */
    private AdBitmapLoadListener bitmapListener = new AdBitmapLoadListener() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            super.onBitmapLoaded(bitmap);
            if (bitmap != null && adImageWithTag != null) {
                adImageWithTag.onImageLoaded(bitmap, false);
            }
        }
    };
    AdRatioImageWithTag adImageWithTag;
    private YdRatioImageView ratioImage;

    public AdCardTemplate33(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate33(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardTemplate33(Context context) {
        this(context, null);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            adImageWithTag = (AdRatioImageWithTag) findViewById(R.id.imageWithTag);
            // The image to load belongs to the tag widget, not to the card layout.
            ratioImage = adImageWithTag.getRatioImage();
            adImageWithTag.setOnClickListener(this);
        }
    }

    @Override
    public void bindData() {
        adImageWithTag.setAd(adCard);
        if (ratioImage != null) {
            loadImage(ratioImage, adCard.getImageUrl(), 0);
        }
    }

    @Override
    protected void loadImage(YdNetworkImageView imageView, String picURL, int maskColorType) {
        // Replaces the inherited loader for every call in this class. An empty URL hides the view;
        // otherwise the URL is loaded with the flags true and false and with bitmapListener
        // attached.
        if (!TextUtils.isEmpty(picURL)) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageUrl(picURL, maskColorType, true, false, bitmapListener);
        } else {
            imageView.setVisibility(GONE);
        }
    }
}
