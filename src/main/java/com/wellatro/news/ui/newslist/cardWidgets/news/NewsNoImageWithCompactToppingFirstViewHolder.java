package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

/**
 * The first of the pinned (hard sticky) news rows.
 */
public class NewsNoImageWithCompactToppingFirstViewHolder extends NewsNoImageViewHolder {
    public NewsNoImageWithCompactToppingFirstViewHolder(ViewGroup parent) {
        super(parent);
    }
}
