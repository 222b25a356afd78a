/*
 * Sets up the play-history list view. All three constructors chain into the three-argument one,
 * which installs a CrashCatcherLinearLayoutManager right after the superclass constructor, so
 * layout is ready before setRefreshAdapter attaches a HistoryAdapter. setRefreshAdapter only
 * narrows setAdapter to that adapter type.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.HistoryAdapter;

/**
 * The list of the albums the user played (Ximalaya), one row per album.
 */
public class XimaHistoryRefreshListView extends RefreshRecyclerView {

    public XimaHistoryRefreshListView(Context context) {
        this(context, null);
    }

    public XimaHistoryRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaHistoryRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    public void setRefreshAdapter(HistoryAdapter adapter) {
        setAdapter(adapter);
    }
}
