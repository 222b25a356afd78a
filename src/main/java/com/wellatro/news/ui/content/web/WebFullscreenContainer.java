package com.wellatro.news.ui.content.web;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The black full-screen layer a web page's video plays in. It takes every touch, so the page below
 * gets none.
 */
public class WebFullscreenContainer extends FrameLayout {

    public WebFullscreenContainer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
