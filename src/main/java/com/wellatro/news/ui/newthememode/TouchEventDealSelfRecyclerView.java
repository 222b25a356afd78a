/*
 * Extends the app's recycler view so the parent does not take over horizontal swipes, and reports
 * how far the list is pulled past its last item. A scroll listener records the last visible
 * position. onTouchEvent compares that position with the adapter size before measuring the gap
 * beside the second-to-last item and passing it to the listener. The layout manager must be a
 * LinearLayoutManager, since the scroll listener casts to it.
 */
package com.wellatro.news.ui.newthememode;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.nightmode.widget.YdRecyclerView;

import unnamed.DensityUtil;

public class TouchEventDealSelfRecyclerView extends YdRecyclerView {

    private float downX;
    private float downY;
    /**
     * Set by the first horizontal move of a gesture and cleared on up or cancel.
     */
    private boolean horizontalScrolling;


    private int lastVisiblePosition;
    /**
     * Gap measured on an earlier touch event; 0 until the first measurement, and it keeps its
     * value across gestures.
     */
    private int previousVisibleGap;
    private int lastVisibleGap;

    public TouchEventDealSelfRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    public TouchEventDealSelfRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public TouchEventDealSelfRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }



    private void initScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    private OnLastItemVisibleListener listener;

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getX() - downX;
                float deltaY = ev.getY() - downY;
                // The comparison uses the movement since the previous event, not since the down
                // event, because downX and downY are updated on each move.
                boolean xDirectionMove = Math.abs(deltaX) > Math.abs(deltaY);
                // 一旦开始横向滑动，本次手势内不再交给父容器拦截
                if (xDirectionMove || horizontalScrolling) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    horizontalScrolling = true;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP and ACTION_CANCEL clear the flag for the next gesture.
                horizontalScrolling = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getAdapter() != null && lastVisiblePosition == getAdapter().getItemCount() - 1) {
            if (listener != null) {
                // Example: with 6 items and item 5 visible, this looks up item 4; if its right
                // edge is at 900 px on a 1080 px wide screen, the gap is 180.
                View lastSecondVisibleView = getLayoutManager().findViewByPosition(getAdapter().getItemCount() - 2);
                if (lastSecondVisibleView != null) {
                    lastVisibleGap = DensityUtil.getScreenWidth() - lastSecondVisibleView.getRight();
                    // The first measurement only seeds previousVisibleGap, so the listener is
                    // called only with a non-zero previous gap.
                    if (previousVisibleGap != 0) {
                        listener.onOverscroll(ev, lastVisibleGap, previousVisibleGap);
                    }
                    previousVisibleGap = lastVisibleGap;
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface OnLastItemVisibleListener {
        /**
         * Receives the current gap first and the previous gap second.
         */
        void onOverscroll(MotionEvent ev, int deltaGap, int lastGap);
    }

}
