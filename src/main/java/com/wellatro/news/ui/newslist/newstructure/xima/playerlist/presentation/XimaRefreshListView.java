/*
 * Sets up the player's track list view. The constructors chain into the three-argument one, which
 * installs a CrashCatcherLinearLayoutManager right after the superclass constructor, so layout is
 * ready before setRefreshAdapter attaches a ListViewHolder as adapter.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ListViewHolder;

/**
 * The track list of the album in the player, one row per track.
 */
public class XimaRefreshListView extends RefreshRecyclerView {
    public XimaRefreshListView(Context context) {
        this(context, null);
    }

    public XimaRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    public void setRefreshAdapter(ListViewHolder adapter) {
        setAdapter(adapter);
    }
}
