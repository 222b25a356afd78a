/*
 * Shows an ad as a single full-width image with an optional ad tag. initViews sizes the image
 * once, to the screen width and half that height, and bindData loads the card image or hides the
 * image view when the card has no image URL.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DensityUtil;

public class AdCardTemplate9 extends AdBaseCardView {
    private YdNetworkImageView largeImage;
    private View adTagView;

    public AdCardTemplate9(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardTemplate9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate9(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            largeImage = findViewById(R.id.large_image);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) largeImage.getLayoutParams();
            // Width follows the screen and height is half of it, so 1080 wide gives 540 high; the
            // cast requires the image's parent to be a FrameLayout.
            layoutParams.width = DensityUtil.getScreenWidth();
            layoutParams.height = layoutParams.width / 2;
            largeImage.setLayoutParams(layoutParams);
            adTagView = findViewById(R.id.ad_tag);
        }
    }

    @Override
    protected void bindData() {
        if (!TextUtils.isEmpty(adCard.getImageUrl())) {
            loadImage(largeImage, adCard.getImageUrl(), 7);
        } else {
            largeImage.setVisibility(View.GONE);
        }
        if (adTagView != null) {
            // The tag is optional in the layout; noAdTag hides it.
            adTagView.setVisibility(adCard.noAdTag ? View.GONE : View.VISIBLE);
        }
    }
}
