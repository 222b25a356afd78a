/*
 * Shows a PKCard by its title alone in the simple-title layout; onBindData writes card.title into
 * the single text view, and onClick passes the bound card to the handler's onCardClick and then
 * onCardOpened.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.PKCard;

import unnamed.BaseCardHandler;

/**
 * Shows the card by its title; a tap opens it.
 */
public class PkViewHolder extends NewsBaseViewHolder<PKCard, BaseCardHandler<PKCard>> {
    private final TextView titleView;

    public PkViewHolder(ViewGroup parent) {
        // Each holder builds its own BaseCardHandler instance.
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<PKCard>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
