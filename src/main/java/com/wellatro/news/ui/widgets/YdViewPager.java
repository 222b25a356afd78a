package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager whose swiping can be turned off, and that remembers where the current touch started.
 */
public class YdViewPager extends ViewPager {

    private boolean touchEnabled = true;
    private float startX;

    public YdViewPager(Context context) {
        super(context);
    }

    public YdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false keeps the current page: swipes no longer change it.
     */
    public void setEnableTouch(boolean enable) {
        touchEnabled = enable;
    }

    /**
     * @return the x, on screen, where the current or last touch started
     */
    public float getStartX() {
        return startX;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = ev.getRawX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchEnabled && super.onTouchEvent(ev);
    }
}
