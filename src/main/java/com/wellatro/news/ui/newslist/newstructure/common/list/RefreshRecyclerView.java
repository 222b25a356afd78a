/*
 * An abstract base for refreshable RecyclerViews. It applies the same drawing and focus setup as
 * NewsRecyclerViewV2 but installs no scroll dispatch.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;

import unnamed.EmptyViewHelper;

public abstract class RefreshRecyclerView extends RefreshWithFooterRecyclerView implements EmptyViewHelper {

    public RefreshRecyclerView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the setup runs once
        // whichever constructor is used.
        this(context, null);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setAnimationCacheEnabled(false);
        setBackgroundResource(0);
        setDrawingCacheBackgroundColor(0);
        setFocusable(true);
    }

    @Override
    public void disableOverScroll() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void scrollToTop() {
        // Jumps to position 0 without animation, and needs a layout manager to be set.
        getLayoutManager().scrollToPosition(0);
    }

    @Override
    public View getView() {
        return this;
    }
}
