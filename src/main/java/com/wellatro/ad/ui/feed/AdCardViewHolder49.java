/*
 * Sets up a card that keeps its parent's behaviour but uses its own layout resource. It fixes the
 * image size at 880 by 495 and adds item spacing. It insets the image on the left only and gives
 * the card equal side margins, both taken from the shared list padding. It reports view type 2.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.ad.R;

import unnamed.AdListPaddingHelper;
import unnamed.DisplayUtils;

public class AdCardViewHolder49 extends AdCardViewHolder39 {

    public AdCardViewHolder49(ViewGroup viewGroup) {
        super(viewGroup, R.layout.ad_news_list_49);
    }

    @Override
    protected void setupLayout() {
        // The same padding resource supplies the image's left inset, both card margins and the
        // last argument of the spacing decoration.
        final int paddingLeft = (int) getResources().getDimension(AdListPaddingHelper.getInstance().getPaddingRes());
        addSpacingDecoration(DisplayUtils.dpToPx(6), 0, getResources()
                .getDimensionPixelOffset(AdListPaddingHelper.getInstance().getPaddingRes()));

        imageWidth = 880;
        imageHeight = 495;
        // Only the left padding changes. The right padding is forced to 0, and top and bottom keep
        // their current values.
        imageView.setPadding(paddingLeft, imageView.getPaddingTop(), 0, imageView.getPaddingBottom());
        final LinearLayout.LayoutParams cardLp = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        cardLp.setMargins(paddingLeft, cardLp.topMargin, paddingLeft, cardLp.bottomMargin);
        cardView.setLayoutParams(cardLp);
    }

    @Override
    protected int getViewType() {
        return 2;
    }
}
