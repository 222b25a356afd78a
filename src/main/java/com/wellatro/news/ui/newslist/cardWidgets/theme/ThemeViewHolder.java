package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageViewHolder;

/**
 * A theme's document, shown as the feed's text row; a tap opens it.
 */
public class ThemeViewHolder extends NewsNoImageViewHolder {

    public ThemeViewHolder(ViewGroup parent) {
        super(parent);
    }
}
