package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

/**
 * A news row with a big picture.
 */
public class NewsBigImageViewHolder extends NewsSmallImageViewHolder {
    public NewsBigImageViewHolder(ViewGroup parent) {
        super(parent);
    }
}
