/*
 * Shows an ad card with three images side by side, below the content inherited from
 * AdCardBasedTemplate. initViews looks up the three slots once and gives them one shared height,
 * worked out from the screen width, the list padding and the gaps. bindData lets the parent bind
 * first, then fills each slot from image_urls by position.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdListPaddingHelper;
import unnamed.DensityUtil;

public class AdCardTemplate3x extends AdCardBasedTemplate {
    private YdNetworkImageView[] imageViews;

    public AdCardTemplate3x(Context context) {
        super(context);
    }

    public AdCardTemplate3x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate3x(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            // The slot order matches the order of image_urls.
            imageViews = new YdNetworkImageView[3];
            imageViews[0] = (YdNetworkImageView) findViewById(R.id.news_img1);
            imageViews[1] = (YdNetworkImageView) findViewById(R.id.news_img2);
            imageViews[2] = (YdNetworkImageView) findViewById(R.id.news_img3);

            View view = (View) imageViews[0].getParent();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            view.measure(layoutParams.width, layoutParams.height);
            // init ratio size of image view
            float paddingLeft = getResources().getDimension(AdListPaddingHelper.getInstance().getPaddingRes());
            float paddingRight = getResources().getDimension(AdListPaddingHelper.getInstance().getPaddingRes());
            float gap = getResources().getDimension(R.dimen.ad_multiple_img_margin);
            // The width minus both paddings and the two gaps between three images, scaled by
            // 219/909. For example, width 1080, padding 30 and gap 10 give (1080 - 60 - 20) × 219
            // / 909 = 240 px.
            int imageHeight = (int) ((DensityUtil.getScreenWidth() - paddingLeft - paddingRight - 2 * gap) * 219
                    / 909f);
            for (YdNetworkImageView imageView : imageViews) {
                setViewHeight(imageView, imageHeight);
            }
        }
    }

    private static void setViewHeight(View view, int height) {
        // The cast requires each image's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // With no URL array at all, the slots are left as they were.
        if (adCard.image_urls != null) {
            // Binds the three slots in URL order. A slot with an empty or missing URL is hidden but
            // keeps its space.
            for (int i = 0; i < imageViews.length; i++) {
                // Slots past the end of a shorter URL array are treated as empty, and any URLs
                // past the third are ignored.
                final String picURL = i < adCard.image_urls.length ? adCard.image_urls[i] : null;
                if (!TextUtils.isEmpty(picURL)) {
                    loadImage(imageViews[i], picURL, 0);
                } else {
                    imageViews[i].setVisibility(INVISIBLE);
                }
            }
        }
    }
}
