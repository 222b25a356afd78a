package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A card of the best articles recommended, shown by its title and picture; a tap opens it.
 */
public class BestArticleRecCardViewHolder extends NewsSmallImageViewHolder {

    public BestArticleRecCardViewHolder(ViewGroup parent) {
        super(parent);
    }
}
