/*
 * Binds the same QiHuSearchCard type as the search holder, but under its own holder class; it
 * shows only the title in the simple-title layout, and a tap reports the card as clicked and then
 * as opened.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;

import unnamed.BaseCardHandler;

/**
 * Shows the card by its title; a tap opens it.
 */
public class QihuWebCardViewHolder extends NewsBaseViewHolder<QiHuSearchCard, BaseCardHandler<QiHuSearchCard>> {
    private final TextView titleView;

    public QihuWebCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<QiHuSearchCard>());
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
