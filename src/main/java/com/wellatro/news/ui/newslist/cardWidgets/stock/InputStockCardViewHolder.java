/*
 * Binds an InputStockCard into the shared card_simple_title_ns layout. The constructor looks up
 * the title view once, onBindData copies card.title into it, and a tap goes to the BaseCardHandler
 * built here.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.InputStockCard;

import unnamed.BaseCardHandler;

/**
 * The card that asks the user to add stocks, by its title; a tap opens it.
 */
public class InputStockCardViewHolder extends NewsBaseViewHolder<InputStockCard, BaseCardHandler<InputStockCard>> {
    private final TextView titleView;

    public InputStockCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<InputStockCard>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        // Rewritten on every bind, so a recycled holder shows only the current card's title.
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
