/*
 * A RefreshRecyclerView that lays the audio categories out as a vertical linear list. The two
 * shorter constructors chain to the three-argument one, so every inflation path installs the same
 * layout manager.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

/**
 * The list of all the FM categories (Ximalaya), one row per category.
 */
public class XimaCategoryAllRefreshListView extends RefreshRecyclerView {

    public XimaCategoryAllRefreshListView(Context context) {
        this(context, null);
    }

    public XimaCategoryAllRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaCategoryAllRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs on every construction path, so the list always has a
        // CrashCatcherLinearLayoutManager before an adapter is set.
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    /**
     * Takes any RecyclerView adapter and passes it straight to setAdapter.
     */
    public void setRefreshAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
    }
}
