/*
 * Adds a large image to the content that AdAppTemplate5 binds, filled from the second entry of the
 * card's image URL array, and reports padding type 2 instead of the inherited value.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate10 extends AdAppTemplate5 {
    private YdNetworkImageView largeImage;

    public AdCardTemplate10(Context context) {
        super(context);
    }

    public AdCardTemplate10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate10(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            // Looked up only on the first initViews pass. bindData uses it without a null check,
            // so the layout is expected to contain this id.
            largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
        }
    }

    @Override
    protected int getAdjustPaddingType() {
        return 2;
    }

    @Override
    protected void bindData() {
        super.bindData();

        // The second image, if present, goes to the large image view.
        if (adCard.image_urls != null && adCard.image_urls.length > 1) {
            String adImage = adCard.image_urls[1];
            // With one or no image URLs this block is skipped and the large image keeps the
            // visibility left by an earlier bind. A present but empty second entry hides it.
            if (TextUtils.isEmpty(adImage)) {
                largeImage.setVisibility(GONE);
            } else {
                loadImage(largeImage, adImage, 0);
            }
        }
    }
}
