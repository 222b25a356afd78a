/*
 * A refresh recycler view that lays out one board's albums in a linear list. setRefreshAdapter
 * installs the given adapter as it is.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.TitleProvider;

/**
 * The album list of one comic board.
 */
public class ComicBoardRefreshListView extends RefreshRecyclerView {

    public ComicBoardRefreshListView(Context context) {
        super(context);
        // The layout manager is set in the constructor, so the list can lay out rows as soon as an
        // adapter arrives.
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    public void setRefreshAdapter(TitleProvider adapter) {
        setAdapter(adapter);
    }
}
