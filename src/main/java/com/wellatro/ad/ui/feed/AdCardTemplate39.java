/*
 * Shows an ad as a horizontally scrolling strip of images in a RecyclerView, with sizes that
 * depend on whether the template is 39 or 49. initViews builds the strip once: a horizontal
 * LinearLayoutManager, then item spacing, then the item width and height from setWidgetSize.
 * bindData saves the ad's click URL, type and source, and attaches a fresh AdCardAdapter with the
 * item size. onClick writes those saved values back into adCard before the inherited click
 * handling runs.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.ad.R;

import unnamed.AdListPaddingHelper;
import unnamed.DensityUtil;
import unnamed.DisplayUtils;
import unnamed.AdCardAdapter;
import unnamed.SpacingItemDecoration;

public class AdCardTemplate39 extends AdCardWithFeedback {
    private RecyclerView imageContainer;
    private RecyclerView.LayoutManager layoutManager;
    private AdCardAdapter imageAdapter;

    private float density;
    /**
     * Makes sure the strip gets only one spacing decoration.
     */
    private boolean spacingAdded;

    /**
     * The click URL, type and source captured at bind time, which onClick restores.
     */
    private String adTag;
    private int adType;
    private String adSource;

    private int itemWidth, itemHeight;

    public AdCardTemplate39(Context context) {
        this(context, null);
    }

    public AdCardTemplate39(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate39(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            imageContainer = (RecyclerView) findViewById(R.id.image_container);
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            imageContainer.setLayoutManager(layoutManager);
            density = DensityUtil.getDensity();

            // Template 39 gets 3 dp between items and no edge space. Template 49 gets 8 dp plus an
            // end edge equal to the card padding. Any other template gets no spacing.
            if (adCard.getTemplate() == 39) {
                addSpacing(DensityUtil.dpToPx(3), 0, 0);
            } else if (adCard.getTemplate() == 49) {
                addSpacing(DensityUtil.dpToPx(8), 0, getResources().getDimensionPixelOffset(getCardPadding()));
            }
            setWidgetSize(adCard.getTemplate());
        }
    }

    @Override
    protected int getAdjustPaddingType() {
        if (adCard.getTemplate() == 39) {
            return 1;
        } else {
            return 2;
        }
    }

    private void setWidgetSize(int adType) {
        int padding = (int) getResources().getDimension(getCardPadding());
        switch (adType) {
            case 49:
                // Template 49 uses a fixed 880 × 495 px item, a 16:9 ratio, whatever the screen
                // size. The strip keeps its left padding but has none on the right, so items run
                // to the edge, and the divider gets the padding on both sides.
                itemWidth = 880;
                itemHeight = 495;
                imageContainer.setPadding(padding,
                        imageContainer.getPaddingTop(),
                        0,
                        imageContainer.getPaddingBottom());
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) middleDivider.getLayoutParams();
                lp.setMargins(padding, lp.topMargin, padding, lp.bottomMargin);
                middleDivider.setLayoutParams(lp);
                break;
            default:
                // For other templates, a third of the shorter screen side, after both paddings and
                // a 6 dp gap, is the base width. The height is 0.625 of that base, and the final
                // width is twice the height. For example, shorter side 1080, padding 30 and
                // density 3 give (1080 - 78) / 3 = 334, so the height is 208 and the width 416.
                float imgPadding = padding * 2 + 6 * density;
                itemWidth = (int) ((Math.min(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight()) -
                        imgPadding) / 3);
                itemHeight = (int) (0.625f * itemWidth);
                itemWidth = itemHeight * 2;
                break;
        }
    }

    private int getCardPadding() {
        int padding;
        // A value of -1 selects the left list padding dimension, and anything else selects the
        // helper's resource. This class's own override returns only 1 or 2.
        boolean left = getAdjustPaddingType() == -1;
        if (left) {
            padding = R.dimen.ad_news_list_padding_left;
        } else {
            padding = AdListPaddingHelper.getInstance().getPaddingRes();
        }
        return padding;
    }

    private void addSpacing(int spacing, int edgStart, int edgEnd) {
        // Item decorations add up on a RecyclerView, so a second call would add another gap.
        if (!spacingAdded) {
            imageContainer.addItemDecoration(new SpacingItemDecoration(spacing, edgStart, edgEnd));
            spacingAdded = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Puts back the values captured in bindData, so the card-level click acts on them whatever
        // adCard holds at this point.
        adCard.setType(adType);
        adCard.setClickUrl(adTag);
        adCard.setSource(adSource);
        super.onClick(v);
    }

    @Override
    protected void bindData() {
        adTag = adCard.getClickUrl();
        adType = adCard.getType();
        adSource = adCard.getSource();
        titleView.setTextSize(DisplayUtils.getTextSize());
        // A new adapter is made on every bind, using the item size fixed in initViews.
        imageAdapter = new AdCardAdapter(this, adCard, itemWidth, itemHeight);
        imageContainer.setAdapter(imageAdapter);
    }
}
