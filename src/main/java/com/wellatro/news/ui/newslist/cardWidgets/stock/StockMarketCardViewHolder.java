/*
 * Shows a StockMarketCard as a single title from card_simple_title_ns. Its BaseCardHandler,
 * created per holder, receives onCardClick and then onCardOpened for each tap on the item.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.StockMarketCard;

import unnamed.BaseCardHandler;

/**
 * The stock market card, by its title; a tap opens it.
 */
public class StockMarketCardViewHolder extends NewsBaseViewHolder<StockMarketCard, BaseCardHandler<StockMarketCard>> {
    private final TextView titleView;

    public StockMarketCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<StockMarketCard>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        // Reads card.title directly, so the bound card must not be null when onBindData runs.
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
