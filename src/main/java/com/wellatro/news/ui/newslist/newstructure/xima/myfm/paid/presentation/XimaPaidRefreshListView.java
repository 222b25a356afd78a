/*
 * Sets up the bought-album list view. Each constructor chains into the three-argument one, which
 * installs a CrashCatcherLinearLayoutManager right after the superclass constructor, so layout is
 * ready before setRefreshAdapter attaches a PaidAdapter. setRefreshAdapter only narrows setAdapter
 * to that adapter type.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.PaidAdapter;

/**
 * The list of the albums the user has bought (Ximalaya), one row per album.
 */
public class XimaPaidRefreshListView extends RefreshRecyclerView {

    public XimaPaidRefreshListView(Context context) {
        this(context, null);
    }

    public XimaPaidRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaPaidRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    public void setRefreshAdapter(PaidAdapter adapter) {
        setAdapter(adapter);
    }
}
