/*
 * Reports a left swipe by watching each touch as it is dispatched: a down records where the finger
 * started, and an up compares the leftward travel with a threshold and with the vertical drift.
 */
package com.wellatro.news.ui.content.video.vine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import unnamed.OnSwipeLeftListener;

/**
 * Tells its listener when the user swipes left across it; other touches pass on to its content.
 */
public class VineSwipeLeftDetectView extends FrameLayout {

    private final int minDistance;
    private OnSwipeLeftListener listener;
    private float downX;
    private float downY;

    public VineSwipeLeftDetectView(Context context) {
        this(context, null);
    }

    public VineSwipeLeftDetectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VineSwipeLeftDetectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Four times the platform touch slop, so small finger jitters never count as a swipe.
        minDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnSwipeLeftListener(OnSwipeLeftListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = downX - ev.getX();
                // For example, if the finger goes down at x 300 and up at x 100, dx is 200; that
                // passes with a vertical drift of 60 (twice it is 120), but not with one of 120
                // (twice it is 240).
                if (listener != null && dx > minDistance && dx > Math.abs(ev.getY() - downY) * 2) {
                    listener.onSwipeLeft();
                }
                break;
            default:
                break;
        }
        // Every event still goes to the children, so detecting a swipe never takes a touch from
        // them.
        return super.dispatchTouchEvent(ev);
    }
}
