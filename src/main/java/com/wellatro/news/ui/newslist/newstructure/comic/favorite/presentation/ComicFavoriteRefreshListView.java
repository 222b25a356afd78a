/*
 * A refreshable RecyclerView for the comic favorites rows. It installs a
 * CrashCatcherLinearLayoutManager when it is built; the caller attaches a ComicFavoriteAdapter
 * through setRefreshAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ComicFavoriteAdapter;

/**
 * The list of the comic favorites page.
 */
public class ComicFavoriteRefreshListView extends RefreshRecyclerView {

    public ComicFavoriteRefreshListView(Context context) {
        super(context);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    /**
     * Takes a ComicFavoriteAdapter, so only that adapter type can be attached through this method.
     */
    public void setRefreshAdapter(ComicFavoriteAdapter adapter) {
        setAdapter(adapter);
    }
}
