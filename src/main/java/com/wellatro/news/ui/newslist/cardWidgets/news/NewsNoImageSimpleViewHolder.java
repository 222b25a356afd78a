package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

/**
 * The simple (display_flag 8) news row without picture.
 */
public class NewsNoImageSimpleViewHolder extends NewsNoImageViewHolder {
    public NewsNoImageSimpleViewHolder(ViewGroup parent) {
        super(parent);
    }
}
