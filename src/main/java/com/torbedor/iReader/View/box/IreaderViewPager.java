/*
 * Wraps ViewPager so that swipe paging can be turned off for every instance through one static
 * flag, while keeping the page-change listener and the scroll state where this package's code can
 * reach them.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The reader's pager. Paging can be switched off for all pagers at once (setIsEnable), for
 * instance while a seek bar is being dragged on a page.
 */
public class IreaderViewPager extends ViewPager {
    /**
     * Shared by all pagers; while false, both touch methods return false without passing the event
     * to ViewPager, so no swipe starts.
     */
    private static boolean sEnabled = true;

    ViewPager.OnPageChangeListener pageChangeListener;
    int currentPage;
    boolean hasPendingUpdate;
    private int scrollState;

    public IreaderViewPager(Context context) {
        super(context);
    }

    public IreaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setIsEnable(boolean enabled) {
        sEnabled = enabled;
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
        pageChangeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return sEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return sEnabled && super.onTouchEvent(ev);
    }

    /**
     * Lets other classes in this package set the private scroll state.
     */
    static void updateScrollState(IreaderViewPager pager, int state) {
        pager.scrollState = state;
    }

    static void updatePendingState(IreaderViewPager pager, boolean pending) {
        pager.hasPendingUpdate = pending;
    }
}
