package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

/**
 * A news row of several pictures, shown by its first picture.
 */
public class MultiImageNewsViewHolder extends NewsSmallImageViewHolder {
    public MultiImageNewsViewHolder(ViewGroup parent) {
        super(parent);
    }
}
