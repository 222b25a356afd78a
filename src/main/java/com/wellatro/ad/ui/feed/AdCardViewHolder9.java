/*
 * Shows an ad card as one large image that spans the full screen width, plus an optional ad tag.
 * The image size is fixed once in the constructor. bindData loads the card's image URL, or hides
 * the image when the card has none, and hides the tag when the card sets noAdTag.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DensityUtil;

public class AdCardViewHolder9 extends AdBaseViewHolder {
    private static final String TAG = AdCardViewHolder9.class.getSimpleName();
    private YdNetworkImageView largeImage;
    private View adTagView;

    public AdCardViewHolder9(ViewGroup container) {
        super(container, R.layout.ad_news_list_9);
        largeImage = (YdNetworkImageView) findViewById(R.id.large_image);

        // full screen width with a 2:1 aspect ratio
        FrameLayout.LayoutParams adLayoutParams = (FrameLayout.LayoutParams) largeImage.getLayoutParams();
        adLayoutParams.width = DensityUtil.getScreenWidth();
        // Integer division gives the height, so a 1080-pixel width yields 540.
        adLayoutParams.height = adLayoutParams.width / 2;
        largeImage.setLayoutParams(adLayoutParams);

        adTagView = findViewById(R.id.ad_tag);
    }

    @Override
    protected void bindData() {
        if (!TextUtils.isEmpty(adCard.getImageUrl())) {
            showImage(largeImage, adCard.getImageUrl(), 7);
        } else {
            largeImage.setVisibility(View.GONE);
        }

        // The tag view may be absent from the layout, so it is only toggled when found.
        if (adTagView != null) {
            adTagView.setVisibility(adCard.noAdTag ? View.GONE : View.VISIBLE);
        }
    }
}
