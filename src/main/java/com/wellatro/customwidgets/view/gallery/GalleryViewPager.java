package com.wellatro.customwidgets.view.gallery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager of banners that moves to the next page every few seconds once started, wrapping from
 * the last page to the first.
 */
public class GalleryViewPager extends ViewPager {
    private static final long INTERVAL_MS = 4000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts moving through the pages; starting again restarts the interval. */
    public void start() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL_MS);
        running = true;
    }

    /** Stops moving through the pages. */
    public void pause() {
        handler.removeCallbacks(next);
        running = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }
}
