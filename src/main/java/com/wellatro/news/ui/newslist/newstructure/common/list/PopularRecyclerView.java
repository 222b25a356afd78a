/*
 * A NewsRecyclerViewV2 whose scrollToTop does nothing, so a request to return to the top leaves
 * the scroll position unchanged. Everything else is inherited.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class PopularRecyclerView extends NewsRecyclerViewV2 {
    public PopularRecyclerView(Context context) {
        super(context);
    }

    public PopularRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PopularRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void scrollToTop() {

    }
}
