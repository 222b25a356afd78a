package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

/**
 * The last of the pinned (hard sticky) news rows.
 */
public class NewsNoImageWithCompactToppingLastViewHolder extends NewsNoImageViewHolder {
    public NewsNoImageWithCompactToppingLastViewHolder(ViewGroup parent) {
        super(parent);
    }
}
