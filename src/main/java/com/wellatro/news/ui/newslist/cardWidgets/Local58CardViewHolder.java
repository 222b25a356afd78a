/*
 * Shows a Local58Card's title in the simple title layout; a tap sends the card's click and open
 * events to the BaseCardHandler.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.Local58Card;

import unnamed.BaseCardHandler;

/**
 * Shows the card by its title; a tap opens it.
 */
public class Local58CardViewHolder extends NewsBaseViewHolder<Local58Card, BaseCardHandler<Local58Card>> {
    private final TextView titleView;

    public Local58CardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<Local58Card>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        // Overrides the base onClick and calls both handler methods directly: click first, then
        // open.
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
