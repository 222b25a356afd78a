/*
 * Binds a hot event card without an image, showing only its title and a bottom panel; taps use the
 * base class click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.HotEventBottomPanel;

import unnamed.ContentCardPresenter;

/**
 * No pic hot event.
 */
public class HotEventCardNoImageViewHolder extends HotEventBaseViewHolder {

    /**
     * Both views are looked up in field initializers, which run after the superclass constructor,
     * so the constructor body needs no lookups.
     */
    private final TextView titleView = (TextView) findViewById(R.id.card_hot_event_no_image_title_text_view);
    private final HotEventBottomPanel bottomPanel = (HotEventBottomPanel) findViewById(R.id.card_hot_event_no_image_bottom_panel);

    public HotEventCardNoImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_event_no_image, ContentCardPresenter.create());
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
        bottomPanel.bind(card, true);
    }
}
