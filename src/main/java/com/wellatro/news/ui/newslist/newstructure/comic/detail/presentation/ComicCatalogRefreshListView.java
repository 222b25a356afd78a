/*
 * Chapter list of the album detail page in a linear list; scrollToChapter places a given row at
 * the top.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ChapterAdapter;

/**
 * The chapter list of the album detail page.
 */
public class ComicCatalogRefreshListView extends RefreshRecyclerView {

    public ComicCatalogRefreshListView(Context context) {
        super(context);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    public void setRefreshAdapter(ChapterAdapter adapter) {
        setAdapter(adapter);
    }

    /**
     * Puts the chapter row at position at the top of the list.
     */
    public void scrollToChapter(int position) {
        // scrollToPositionWithOffset with offset 0 puts the row's top at the list's top. Plain
        // scrollToPosition only scrolls until the row is visible, which can leave it at the
        // bottom.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            // With any other layout manager, the row is made visible but may not be at the top.
            scrollToPosition(position);
        }
    }
}
