package com.mob.adsdk.msad;

import java.util.HashMap;
import java.util.Map;

/**
 * The touch that clicked an ad: where the finger went down and came up (in the view and on the
 * screen), when, whether it moved, the touch size and pressure, the view's size and whether the
 * view was visible. The click reports carry it (toLogMap).
 */
public class AdPoint {
    private float downX;
    private float downY;
    private float downRawX;
    private float downRawY;
    private long downTime;
    private float upX;
    private float upY;
    private float upRawX;
    private float upRawY;
    private long upTime;
    private int viewWidth;
    private int viewHeight;
    private float size;
    private float pressure;
    private boolean moved;
    private boolean viewVisible;

    /**
     * Forgets the last touch, for a new one.
     */
    public void reset() {
        downX = downY = downRawX = downRawY = 0;
        upX = upY = upRawX = upRawY = 0;
        downTime = upTime = 0;
        viewWidth = viewHeight = 0;
        size = pressure = 0;
        moved = false;
    }

    public void setDownX(float downX) {
        this.downX = downX;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    public void setDownRawX(float downRawX) {
        this.downRawX = downRawX;
    }

    public void setDownRawY(float downRawY) {
        this.downRawY = downRawY;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public void setUpX(float upX) {
        this.upX = upX;
    }

    public void setUpY(float upY) {
        this.upY = upY;
    }

    public void setUpRawX(float upRawX) {
        this.upRawX = upRawX;
    }

    public void setUpRawY(float upRawY) {
        this.upRawY = upRawY;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    /**
     * The finger moved between going down and coming up.
     */
    public void markMoved() {
        moved = true;
    }

    public void setViewVisible(boolean viewVisible) {
        this.viewVisible = viewVisible;
    }

    /**
     * The touch as the click report's entries.
     */
    public Map<String, Object> toLogMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("down_x", downX);
        map.put("down_y", downY);
        map.put("down_raw_x", downRawX);
        map.put("down_raw_y", downRawY);
        map.put("down_time", downTime);
        map.put("up_x", upX);
        map.put("up_y", upY);
        map.put("up_raw_x", upRawX);
        map.put("up_raw_y", upRawY);
        map.put("up_time", upTime);
        map.put("width", viewWidth);
        map.put("height", viewHeight);
        map.put("size", size);
        map.put("pressure", pressure);
        map.put("moved", moved);
        map.put("visible", viewVisible);
        return map;
    }
}
