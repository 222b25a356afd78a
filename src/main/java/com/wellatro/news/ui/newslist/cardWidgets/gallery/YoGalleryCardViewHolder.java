package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A Yo gallery card, shown by its title and picture; a tap opens it.
 */
public class YoGalleryCardViewHolder extends NewsSmallImageViewHolder {

    public YoGalleryCardViewHolder(ViewGroup parent) {
        super(parent);
    }
}
