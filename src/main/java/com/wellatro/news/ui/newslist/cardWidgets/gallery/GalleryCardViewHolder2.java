package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.GalleryCard2;

import unnamed.BaseCardHandler;

/**
 * A gallery card of the second kind: its items scrolling by themselves in a GalleryCardView2.
 */
public class GalleryCardViewHolder2 extends NewsBaseViewHolder<GalleryCard2, BaseCardHandler<GalleryCard2>> {

    public GalleryCardViewHolder2(ViewGroup parent) {
        super(new GalleryCardView2(parent.getContext()), new BaseCardHandler<GalleryCard2>());
    }

    @Override
    protected void onBindData() {
        ((GalleryCardView2) itemView).setItemData(card);
    }
}
