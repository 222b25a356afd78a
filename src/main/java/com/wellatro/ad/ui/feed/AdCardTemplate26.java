/*
 * Lays out an ad card with one small thumbnail and a call button, on top of AdCardWithCall.
 * initViews sizes a thumbnail cell once from the screen before it looks up the views. bindData
 * gives the call button that same cell width so the two line up. Each bind also sets the button
 * label, the title text size and the image.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AppHelper;
import unnamed.DensityUtil;
import unnamed.DisplayUtils;

public class AdCardTemplate26 extends AdCardWithCall {
    private YdNetworkImageView smallImage;
    private int cellWidth, cellHeight;
    /**
     * Default value only; initImageSize overwrites it with the screen density before it is used.
     */
    private float scale = 3;

    public AdCardTemplate26(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate26(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardTemplate26(Context context) {
        this(context, null);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            initImageSize();
            smallImage = (YdNetworkImageView) findViewById(R.id.small_image);
            sourceView = (TextView) findViewById(R.id.ad_26_source);
        }
    }

    private void initImageSize() {
        scale = DensityUtil.getDensity();
        float imgPadding = 6 * scale;
        // The left list padding is counted for both sides, and the dimension is cut to whole
        // pixels before it is doubled.
        float itemPadding = (int) AppHelper.getContext().getResources().getDimension(R.dimen.ad_news_list_padding_left) * 2;
        // The cell is a third of the shorter screen side after the paddings, so rotating the
        // screen does not change it. For example, shorter side 1080, density 3 and padding 30 give
        // (1080 - 18 - 60) / 3 = 334 wide and 0.625 × 334 = 208 high.
        cellWidth = (int) ((Math.min(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight()) -
                imgPadding - itemPadding) / 3);
        cellHeight = (int) (0.625f * cellWidth);
    }

    @Override
    protected void bindData() {
        if (null != callButton) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) callButton.getLayoutParams();
            lp.width = cellWidth;
            callButton.setLayoutParams(lp);
            // Falls back to the ad_call string when the ad has no button name.
            if (!TextUtils.isEmpty(adCard.huodongButtonName)) {
                callButton.setText(adCard.huodongButtonName);
            } else {
                callButton.setText(R.string.ad_call);
            }
        }
        titleView.setTextSize(DisplayUtils.getTextSize());
        if (!TextUtils.isEmpty(adCard.getImageUrl())) {
            // Without an image URL the thumbnail is hidden; with one, it gets the fixed cell size
            // before loading.
            applyCellSize(smallImage);
            loadImage(smallImage, adCard.getImageUrl(), 3);
        } else {
            smallImage.setVisibility(GONE);
        }

    }

    @Override
    protected boolean shouldHideDate() {
        return false;
    }

    /**
     * The cast requires the view's parent to be a RelativeLayout, and a null view is ignored.
     */
    protected void applyCellSize(YdNetworkImageView iv) {
        if (iv != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            layoutParams.width = cellWidth;
            layoutParams.height = cellHeight;
            iv.setLayoutParams(layoutParams);
        }
    }
}
