/*
 * Holder whose item view is a GalleryCardView built in code; each bind hands the whole card to
 * that view, which does the rendering.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.GalleryCard;

import unnamed.BaseCardHandler;

/**
 * A gallery card: its pictures turning by themselves in a GalleryCardView.
 */
public class GalleryCardViewHolder extends NewsBaseViewHolder<GalleryCard, BaseCardHandler<GalleryCard>> {

    public GalleryCardViewHolder(ViewGroup parent) {
        super(new GalleryCardView(parent.getContext()), new BaseCardHandler<GalleryCard>());
    }

    /**
     * The cast holds because the constructor always supplies a GalleryCardView.
     */
    @Override
    protected void onBindData() {
        ((GalleryCardView) itemView).setItemData(card);
    }
}
