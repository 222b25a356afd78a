/*
 * Records every touch that passes through the container into one AdPoint, then lets normal
 * dispatch go on. A press resets the point and stores its coordinates, time, view size, touch size
 * and pressure; a move marks the point as moved; a release stores the release coordinates, the
 * time and whether the view is shown. getPoint hands out the latest gesture.
 */
package com.mob.adsdk.msad.nativ;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mob.adsdk.msad.AdPoint;

/**
 * Holds the views of a native ad and records the touches on them, which the click reports carry.
 */
public class NADContainer extends FrameLayout {
    /**
     * A single instance is overwritten by each new gesture, so getPoint returns a live object
     * rather than a snapshot.
     */
    private final AdPoint point = new AdPoint();

    public NADContainer(Context context) {
        super(context);
    }

    public AdPoint getPoint() {
        return point;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                point.reset();
                point.setDownX(ev.getX());
                point.setDownY(ev.getY());
                point.setDownRawX(ev.getRawX());
                point.setDownRawY(ev.getRawY());
                point.setDownTime(System.currentTimeMillis());
                point.setViewWidth(getWidth());
                point.setViewHeight(getHeight());
                point.setSize(ev.getSize());
                point.setPressure(ev.getPressure());
                break;
            case MotionEvent.ACTION_MOVE:
                point.markMoved();
                break;
            case MotionEvent.ACTION_UP:
                point.setUpX(ev.getX());
                point.setUpY(ev.getY());
                point.setUpRawX(ev.getRawX());
                point.setUpRawY(ev.getRawY());
                point.setUpTime(System.currentTimeMillis());
                point.setViewVisible(isShown());
                break;
            default:
                break;
        }
        // The touch is only observed here: the super call still routes it to the children, so
        // their click listeners fire as before.
        return super.dispatchTouchEvent(ev);
    }
}
