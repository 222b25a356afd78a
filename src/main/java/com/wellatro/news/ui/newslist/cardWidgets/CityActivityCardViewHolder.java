package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * An event in the user's city with its picture; a tap opens it.
 */
public class CityActivityCardViewHolder extends NewsSmallImageViewHolder {

    public CityActivityCardViewHolder(ViewGroup parent) {
        super(parent);
    }
}
