/*
 * Shows an ad card with one wide banner image below the content inherited from
 * AdCardBasedTemplate. initViews fixes the banner height once from the screen width. bindData lets
 * the parent bind first, then loads the banner, or hides it when there is no image URL.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DensityUtil;

public class AdCardTemplate2x extends AdCardBasedTemplate {
    private YdNetworkImageView largeImage;

    public AdCardTemplate2x(Context context) {
        super(context);
    }

    public AdCardTemplate2x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate2x(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) largeImage.getLayoutParams();
            largeImage.measure(layoutParams.width, layoutParams.height);
            float paddingLeft = getResources().getDimension(R.dimen.ad_news_list_padding_left); // init ratio size of image view
            float paddingRight = getResources().getDimension(R.dimen.ad_news_list_padding_left);
            // The height is half of the usable width, giving a 2:1 banner, and the same padding
            // dimension is taken off both sides. For example, width 1080 and padding 30 give (1080
            // - 60) × 500 / 1000 = 510.
            int imageHeight = (int) ((DensityUtil.getScreenWidth() - paddingLeft - paddingRight) * 500 / 1000f);
            layoutParams.height = imageHeight;
            largeImage.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
        String picURL = adCard.getImageUrl();
        // An empty URL hides the banner instead of loading it.
        if (TextUtils.isEmpty(picURL)) {
            largeImage.setVisibility(GONE);
        } else {
            loadImage(largeImage, picURL, 0);
        }
    }
}
