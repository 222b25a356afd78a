package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

/**
 * A news row of three equal pictures, shown by its picture.
 */
public class News3EqualSizeImageViewHolder extends NewsSmallImageViewHolder {
    public News3EqualSizeImageViewHolder(ViewGroup parent) {
        super(parent);
    }
}
