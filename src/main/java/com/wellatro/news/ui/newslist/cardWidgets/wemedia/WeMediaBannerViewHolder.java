/*
 * Presents a WeMediaBannerCard as a title-only row from card_simple_title_ns. The banner's other
 * data is not read, and a tap reaches the card's BaseCardHandler as two calls.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaBannerCard;

import unnamed.BaseCardHandler;

/**
 * Shows a banner of the we-media feed by its title; a tap opens it.
 */
public class WeMediaBannerViewHolder extends NewsBaseViewHolder<WeMediaBannerCard, BaseCardHandler<WeMediaBannerCard>> {
    private final TextView titleView;

    public WeMediaBannerViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<WeMediaBannerCard>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        // card.title is read without a null check on card, so the base class must have bound a
        // card first.
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
