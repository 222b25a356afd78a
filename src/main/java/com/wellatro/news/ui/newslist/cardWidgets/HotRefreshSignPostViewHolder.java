package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.HotRefreshSignpostCard;

import unnamed.BaseCardHandler;

/**
 * Shows the hot channel's signpost of the last refresh by its title; a tap opens it.
 */
public class HotRefreshSignPostViewHolder extends NewsBaseViewHolder<HotRefreshSignpostCard, BaseCardHandler<HotRefreshSignpostCard>> {
    private final TextView titleView;

    public HotRefreshSignPostViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<HotRefreshSignpostCard>());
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
