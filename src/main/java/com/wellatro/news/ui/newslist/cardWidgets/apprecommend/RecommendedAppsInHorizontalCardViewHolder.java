/*
 * Shows a RecommendedAppsInHorizontalCard by its title only, in the simple-title layout rather
 * than as a horizontal list; binding sets the title text, and a tap hands the bound card to the
 * handler's onCardClick and onCardOpened, in that order.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalCard;

import unnamed.BaseCardHandler;

/**
 * Shows the card by its title; a tap opens it.
 */
public class RecommendedAppsInHorizontalCardViewHolder extends NewsBaseViewHolder<RecommendedAppsInHorizontalCard, BaseCardHandler<RecommendedAppsInHorizontalCard>> {
    private final TextView titleView;

    public RecommendedAppsInHorizontalCardViewHolder(ViewGroup parent) {
        // Each holder gets its own BaseCardHandler, typed to this card class.
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<RecommendedAppsInHorizontalCard>());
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
