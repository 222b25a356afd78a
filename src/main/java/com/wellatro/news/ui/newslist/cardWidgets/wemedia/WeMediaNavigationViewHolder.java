/*
 * Renders a WeMediaNavigationCard only by its title, inflated from card_simple_title_ns. The
 * holder keeps the title view found in the constructor and forwards taps to a BaseCardHandler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.WeMediaNavigationCard;

import unnamed.BaseCardHandler;

/**
 * Shows the we-media feed's navigation card by its title; a tap opens it.
 */
public class WeMediaNavigationViewHolder extends NewsBaseViewHolder<WeMediaNavigationCard, BaseCardHandler<WeMediaNavigationCard>> {
    private final TextView titleView;

    public WeMediaNavigationViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<WeMediaNavigationCard>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        // Each tap calls onCardClick and then onCardOpened on the bound card; no navigation item
        // is picked here.
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
