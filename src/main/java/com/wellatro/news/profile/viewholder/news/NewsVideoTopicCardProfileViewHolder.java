package com.wellatro.news.profile.viewholder.news;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsVideoTopicCardViewHolder;

/**
 * A video topic in a user's profile feed. The row is the feed's own (NewsVideoTopicCardViewHolder).
 */
public class NewsVideoTopicCardProfileViewHolder extends NewsVideoTopicCardViewHolder {

    public NewsVideoTopicCardProfileViewHolder(ViewGroup parent) {
        super(parent);
    }
}
