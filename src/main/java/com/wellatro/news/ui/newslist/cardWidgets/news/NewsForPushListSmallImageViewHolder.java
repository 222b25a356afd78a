package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;

/**
 * A news row of the push history list: the title beside the small picture.
 */
public class NewsForPushListSmallImageViewHolder extends NewsSmallImageViewHolder {
    public NewsForPushListSmallImageViewHolder(ViewGroup parent) {
        super(parent);
    }
}
