package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Ad row with a small image beside the title, and the ad's description (such as a download count)
 * in the bottom row.
 */
public class AdCardViewHolder4 extends AdCardWithFeedbackViewHolder {
    protected YdNetworkImageView smallImage;
    protected TextView countText;
    /** The bottom row of the card; a tap on it opens the ad like the rest of the row. */
    protected View contentView;

    public AdCardViewHolder4(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_4);
    }

    public AdCardViewHolder4(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        smallImage = findView(R.id.small_image);
        countText = findView(R.id.txtCount);
        contentView = findView(R.id.bottom_ad_panel);
    }

    @Override
    protected void bindData() {
        // An empty description hides the count.
        if (countText != null && !TextUtils.isEmpty(card.actionDescription)) {
            countText.setText(card.actionDescription);
            countText.setVisibility(View.VISIBLE);
        } else if (countText != null) {
            countText.setText(null);
            countText.setVisibility(View.GONE);
        }
        // Runs last so that a subclass can show its own image instead.
        bindImage();
    }

    public void bindImage() {
        showImage(smallImage, card.getImageUrl(), 0);
    }
}
