/*
 * Hands the whole navigation card to a RecommendedChannelWithImageCardView, which is created as
 * the item view. The holder itself keeps no views or state.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;

import unnamed.BaseCardHandler;

/**
 * A navigation card with a header image over its entries (the olympic navigation), in a
 * RecommendedChannelWithImageCardView.
 */
public class FullContentNaviRecommendedChannelWithImageCardViewHolder extends NewsBaseViewHolder<FullContentNaviCard, BaseCardHandler<FullContentNaviCard>> {

    public FullContentNaviRecommendedChannelWithImageCardViewHolder(ViewGroup parent) {
        super(new RecommendedChannelWithImageCardView(parent.getContext()), new BaseCardHandler<FullContentNaviCard>());
    }

    /**
     * The cast holds only because the constructor made itemView this view type. Each bind passes
     * the new card straight to setData.
     */
    @Override
    protected void onBindData() {
        ((RecommendedChannelWithImageCardView) itemView).setData(card);
    }
}
