package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

/**
 * A pinned (hard sticky) news row without picture.
 */
public class NewsNoImageWithCompactToppingViewHolder extends NewsNoImageViewHolder {
    public NewsNoImageWithCompactToppingViewHolder(ViewGroup parent) {
        super(parent);
    }
}
