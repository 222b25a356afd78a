/*
 * Collects the layers that take clicks on the video into a list with no duplicates. A layer added
 * twice is kept once, and clearClickTargets empties the list.
 */
package com.wellatro.video.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoClickTarget;

/**
 * The float view's container of the player layers; it keeps the layers that take the clicks on
 * the video.
 */
public class VideoClickCollectFrameLayout extends FrameLayout {
    private final List<VideoClickTarget> clickTargets = new ArrayList<>();

    public VideoClickCollectFrameLayout(Context context) {
        super(context);
    }

    public VideoClickCollectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoClickCollectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addClickTarget(VideoClickTarget target) {
        // The contains check uses equals, so a target equal to one already held is skipped.
        if (!clickTargets.contains(target)) {
            clickTargets.add(target);
        }
    }

    public void clearClickTargets() {
        clickTargets.clear();
    }
}
