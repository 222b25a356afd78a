package com.wellatro.news.profile.viewholder.news;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.MultiImageNewsViewHolder;

/**
 * An article with several pictures in a user's profile feed. The row is the feed's own (MultiImageNewsViewHolder).
 */
public class NewsMultiImageProfileViewHolder extends MultiImageNewsViewHolder {

    public NewsMultiImageProfileViewHolder(ViewGroup parent) {
        super(parent);
    }
}
