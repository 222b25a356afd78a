/*
 * Sets up the favorite-album list view. Each of the three constructors funnels into the
 * three-argument one. That one installs a CrashCatcherLinearLayoutManager right after the
 * superclass is built, so the layout manager is in place before setRefreshAdapter attaches a
 * XimaFavoriteAdapter. setRefreshAdapter only narrows setAdapter to that adapter type.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.XimaFavoriteAdapter;

/**
 * The list of the albums the user has favorited (Ximalaya), one row per album.
 */
public class XimaFavoriteRefreshListView extends RefreshRecyclerView {

    public XimaFavoriteRefreshListView(Context context) {
        this(context, null);
    }

    public XimaFavoriteRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaFavoriteRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    public void setRefreshAdapter(XimaFavoriteAdapter adapter) {
        setAdapter(adapter);
    }
}
