/*
 * Ad theme list header inflated from the shared simple-title layout; the title view is looked up
 * once in the constructor, and each bind only writes the card's title into it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.CommonHeaderCard;

import unnamed.BindableViewHolder;

/**
 * The header of an ad theme list (cType "fake_ad_theme_header"): the header's title.
 */
public class AdThemeListHeaderViewHolder extends BindableViewHolder<CommonHeaderCard, Object> {
    private final TextView titleView;

    public AdThemeListHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns);
        titleView = findViewById(R.id.card_simple_title);
    }

    @Override
    public void onBindWithExtra(CommonHeaderCard card, Object extra) {
        // Visibility is untouched, so an empty title leaves an empty row.
        titleView.setText(card.title);
    }
}
