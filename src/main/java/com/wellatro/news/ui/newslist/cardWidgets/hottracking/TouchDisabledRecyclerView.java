package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A list the user cannot touch: it takes no touch events, so they reach the row under it; it
 * scrolls only from code.
 */
public class TouchDisabledRecyclerView extends RecyclerView {

    public TouchDisabledRecyclerView(Context context) {
        super(context);
    }

    public TouchDisabledRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchDisabledRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
