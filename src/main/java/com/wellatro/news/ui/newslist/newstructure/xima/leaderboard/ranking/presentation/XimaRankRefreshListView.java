/*
 * A RefreshRecyclerView that shows one leaderboard's albums as a vertical linear list. Every
 * constructor chains to the three-argument one, which sets the layout manager.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.XimaRankAdapter;

/**
 * The list of one Ximalaya leaderboard, one row per album.
 */
public class XimaRankRefreshListView extends RefreshRecyclerView {

    public XimaRankRefreshListView(Context context) {
        this(context, null);
    }

    public XimaRankRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaRankRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set in the constructor, so it is in place before setRefreshAdapter supplies the rows.
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    /**
     * Accepts only a XimaRankAdapter, narrowing what setAdapter would take.
     */
    public void setRefreshAdapter(XimaRankAdapter adapter) {
        setAdapter(adapter);
    }
}
