package com.wellatro.news.profile.viewholder.sticky;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageViewHolder;

/**
 * A policy notice in a profile feed, shown as the feed's text row; a tap opens it.
 */
public class PolicyInfoCardViewHolder extends NewsNoImageViewHolder {

    public PolicyInfoCardViewHolder(ViewGroup parent) {
        super(parent);
    }
}
