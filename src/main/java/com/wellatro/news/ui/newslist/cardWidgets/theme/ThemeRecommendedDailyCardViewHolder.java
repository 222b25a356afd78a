package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A theme channel's banner: the day's recommended document with its picture; a tap opens it.
 */
public class ThemeRecommendedDailyCardViewHolder extends NewsSmallImageViewHolder {

    public ThemeRecommendedDailyCardViewHolder(ViewGroup parent) {
        super(parent);
    }
}
