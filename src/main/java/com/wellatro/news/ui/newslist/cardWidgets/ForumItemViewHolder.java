package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageViewHolder;

/**
 * A forum thread, shown as the feed's text row; a tap opens it.
 */
public class ForumItemViewHolder extends NewsNoImageViewHolder {

    public ForumItemViewHolder(ViewGroup parent) {
        super(parent);
    }
}
