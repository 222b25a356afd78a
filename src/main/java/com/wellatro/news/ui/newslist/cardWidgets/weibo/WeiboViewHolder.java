package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A Weibo post with its picture; a tap opens it.
 */
public class WeiboViewHolder extends NewsSmallImageViewHolder {

    public WeiboViewHolder(ViewGroup parent) {
        super(parent);
    }
}
