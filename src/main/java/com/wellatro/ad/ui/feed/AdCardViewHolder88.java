/*
 * Binds an ad card with location, phone and description text and a small image, all taken from the
 * bound card. The view fields are assigned after the superclass constructor returns. bindData sets
 * every one of these views on each bind, so nothing from a previous card is left showing.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardViewHolder88 extends AdCardWithFeedbackViewHolder {
    private YdNetworkImageView smallImage = (YdNetworkImageView) findViewById(R.id.small_image);
    private TextView locationText = (TextView) findViewById(R.id.location_info);
    private TextView phoneText = (TextView) findViewById(R.id.phone_info);
    private TextView descText = (TextView) findViewById(R.id.desc);

    public AdCardViewHolder88(ViewGroup container, int layout) {
        super(container, layout);
    }

    public AdCardViewHolder88(ViewGroup container) {
        this(container, R.layout.ad_news_list_88);
    }

    @Override
    protected void bindData() {
        locationText.setText(adCard.locationInfo);
        phoneText.setText(adCard.phoneNumber);
        descText.setText(adCard.actionDescription);
        showImage(smallImage, adCard.getImageUrl(), 0);
    }
}
