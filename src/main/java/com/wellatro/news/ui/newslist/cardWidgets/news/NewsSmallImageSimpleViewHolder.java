package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

/**
 * The simple (display_flag 8) small-picture news row.
 */
public class NewsSmallImageSimpleViewHolder extends NewsSmallImageViewHolder {
    public NewsSmallImageSimpleViewHolder(ViewGroup parent) {
        super(parent);
    }
}
