package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A celebrity's Weibo account with its picture; a tap opens it.
 */
public class WeiboCelebrityPicViewHolder extends NewsSmallImageViewHolder {

    public WeiboCelebrityPicViewHolder(ViewGroup parent) {
        super(parent);
    }
}
