/*
 * Shows a theme channel header as a single title line: the constructor finds the title view in
 * card_simple_title_ns, and onBindWithExtra copies card.title into it, ignoring the extra.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.CommonHeaderCard;

import unnamed.BindableViewHolder;

/**
 * The header of a theme channel (cType "fake_theme_channel_header"): the header's title.
 */
public class ThemeChannelCommonHeaderViewHolder extends BindableViewHolder<CommonHeaderCard, Object> {
    private final TextView titleView;

    public ThemeChannelCommonHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns);
        titleView = findViewById(R.id.card_simple_title);
    }

    @Override
    public void onBindWithExtra(CommonHeaderCard card, Object extra) {
        titleView.setText(card.title);
    }
}
