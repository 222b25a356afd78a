package com.wellatro.news.profile.viewholder.news;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * An article with a small picture in a user's profile feed. The row is the feed's own (NewsSmallImageViewHolder).
 */
public class NewsSmallImageProfileViewHolder extends NewsSmallImageViewHolder {

    public NewsSmallImageProfileViewHolder(ViewGroup parent) {
        super(parent);
    }
}
