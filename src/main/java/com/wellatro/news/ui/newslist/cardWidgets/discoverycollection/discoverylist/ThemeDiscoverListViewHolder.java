package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;

/**
 * A theme's single-picture recommendation in the discover list, by its title and picture; a tap opens it.
 */
public class ThemeDiscoverListViewHolder extends NewsSmallImageViewHolder {

    public ThemeDiscoverListViewHolder(ViewGroup parent) {
        super(parent);
    }
}
