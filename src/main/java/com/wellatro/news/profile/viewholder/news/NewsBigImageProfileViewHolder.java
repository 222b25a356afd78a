package com.wellatro.news.profile.viewholder.news;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsBigImageViewHolder;

/**
 * An article with a big picture in a user's profile feed. The row is the feed's own (NewsBigImageViewHolder).
 */
public class NewsBigImageProfileViewHolder extends NewsBigImageViewHolder {

    public NewsBigImageProfileViewHolder(ViewGroup parent) {
        super(parent);
    }
}
