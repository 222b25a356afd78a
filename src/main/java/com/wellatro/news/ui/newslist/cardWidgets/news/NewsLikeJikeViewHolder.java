package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

/**
 * A news row in the jike style.
 */
public class NewsLikeJikeViewHolder extends NewsSmallImageViewHolder {
    public NewsLikeJikeViewHolder(ViewGroup parent) {
        super(parent);
    }
}
