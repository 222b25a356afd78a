package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

/**
 * A news row with the small-front style, without picture.
 */
public class NewsSmallFrontViewHolder extends NewsNoImageViewHolder {
    public NewsSmallFrontViewHolder(ViewGroup parent) {
        super(parent);
    }
}
