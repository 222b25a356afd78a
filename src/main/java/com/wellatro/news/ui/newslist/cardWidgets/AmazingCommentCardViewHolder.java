package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * An amazing-comment card, shown by its title and picture; a tap opens it.
 */
public class AmazingCommentCardViewHolder extends NewsSmallImageViewHolder {

    public AmazingCommentCardViewHolder(ViewGroup parent) {
        super(parent);
    }
}
