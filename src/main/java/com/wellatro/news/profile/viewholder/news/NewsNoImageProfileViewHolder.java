package com.wellatro.news.profile.viewholder.news;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageViewHolder;

/**
 * An article without pictures in a user's profile feed. The row is the feed's own (NewsNoImageViewHolder).
 */
public class NewsNoImageProfileViewHolder extends NewsNoImageViewHolder {

    public NewsNoImageProfileViewHolder(ViewGroup parent) {
        super(parent);
    }
}
