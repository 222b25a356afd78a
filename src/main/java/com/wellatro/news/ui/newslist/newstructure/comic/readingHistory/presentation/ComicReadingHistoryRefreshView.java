/*
 * A refreshable RecyclerView for the comic reading history. The one- and two-argument constructors
 * chain to the three-argument one with null attributes and a zero style, so the
 * CrashCatcherLinearLayoutManager is installed in one place whichever constructor inflation uses.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

/**
 * The list of the comics the user read, most recent first.
 */
public class ComicReadingHistoryRefreshView extends RefreshRecyclerView {

    public ComicReadingHistoryRefreshView(Context context) {
        this(context, null);
    }

    public ComicReadingHistoryRefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicReadingHistoryRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    /**
     * Accepts any RecyclerView.Adapter, not only a history-specific one.
     */
    public void setRefreshAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
    }
}
