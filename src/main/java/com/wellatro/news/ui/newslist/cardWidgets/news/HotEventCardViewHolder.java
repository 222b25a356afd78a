/*
 * Binds the default hot-event layout. It sets the title, shows a small picture when getImageUrl()
 * returns a non-empty URL, and binds the HotEventBottomPanel to the same card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.HotEventBottomPanel;
import com.wellatro.news.ui.newslist.data.HotEventCard;

import unnamed.ContentCardPresenter;

/**
 * The default hot event: the title beside a small picture (hidden without one), with the bottom
 * panel below.
 */
public class HotEventCardViewHolder extends HotEventBaseViewHolder {
    /**
     * These field initializers run after the super constructor has set up
     * card_hot_event_small_pic, so the lookups can find the views.
     */
    private final TextView titleView = (TextView) findViewById(R.id.card_hot_event_title_text_view);
    private final YdNetworkImageView imageView = (YdNetworkImageView) findViewById(R.id.card_hot_event_image_view);
    private final HotEventBottomPanel bottomPanel = (HotEventBottomPanel) findViewById(R.id.card_hot_event_bottom_panel);

    public HotEventCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_event_small_pic, new ContentCardPresenter<HotEventCard>());
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
        String image = getImageUrl();
        // Both visibility states are set so a recycled row does not keep the previous card's
        // hidden or shown picture.
        if (TextUtils.isEmpty(image)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(image, 3, false);
        }
        // The panel receives the whole card, apart from the title and image set above.
        bottomPanel.bind(card, true);
    }
}
