/*
 * Lets a RecommendedImageChannelCardView draw the whole navigation card. The holder creates that
 * view as its item view and forwards each bound card to it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;

import unnamed.BaseCardHandler;

/**
 * A navigation card shown as icons ("icon" style), in a RecommendedImageChannelCardView.
 */
public class FullContentNaviRecommendImageChannelCardViewHolder extends NewsBaseViewHolder<FullContentNaviCard, BaseCardHandler<FullContentNaviCard>> {

    public FullContentNaviRecommendImageChannelCardViewHolder(ViewGroup parent) {
        // The item view is built in code, so onBindData can rely on itemView being this type for
        // its cast.
        super(new RecommendedImageChannelCardView(parent.getContext()), new BaseCardHandler<FullContentNaviCard>());
    }

    @Override
    protected void onBindData() {
        ((RecommendedImageChannelCardView) itemView).setData(card);
    }
}
