package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

/**
 * A news row of two equal pictures, shown by its picture.
 */
public class News2EqualSizeImageViewHolder extends NewsSmallImageViewHolder {
    public News2EqualSizeImageViewHolder(ViewGroup parent) {
        super(parent);
    }
}
