/*
 * Wraps LinearLayoutManager so that an exception thrown during a layout pass does not escape
 * onLayoutChildren. An IllegalArgumentException is reported to EventTracker with its message,
 * while any other Exception is dropped without a report; either way that layout pass ends early.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.EventTracker;

/**
 * 捕获下 IllegalArgumentException
 */
public class CrashCatcherLinearLayoutManager extends LinearLayoutManager {

    public CrashCatcherLinearLayoutManager(Context context) {
        super(context);
    }

    public CrashCatcherLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CrashCatcherLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IllegalArgumentException e) {
            String errString = e.getMessage();
            // report at most the first 85 characters of the message
            EventTracker.track(null, "NewsRecyclerViewIllegalArgument", errString != null ? errString.substring(0, errString.length() > 85 ? 85 : errString.length()) : "crash!!!");
        } catch (Exception e) {
        }
    }
}
