/*
 * Draws a horizontally centred row of count dots, painting the dot at index selected in the
 * selected colour and the rest in the plain colour. Nothing shows until setViewPager sets count
 * and the starting index and registers a listener on the pager. That listener updates selected and
 * redraws on each page selection, and the colour setters redraw too, so onDraw always paints the
 * current state.
 */
package com.wellatro.customwidgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, the current page's dot in the selected colour.
 */
public class CircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int indicatorBackground = 0xFFD8D8D8;
    private int indicatorSelectedBackground = 0xFF222222;
    private int count;
    private int selected;
    private ViewPager boundPager;
    private ViewPager.OnPageChangeListener pageListener;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius and centre-to-centre spacing are fixed at 3dp and 8dp, turned into pixels by the
        // screen density.
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setIndicatorBackground(int color) {
        indicatorBackground = color;
        invalidate();
    }

    public void setIndicatorSelectedBackground(int color) {
        indicatorSelectedBackground = color;
        invalidate();
    }

    /**
     * Follows the pager's pages; count is how many dots to draw, selected the page shown first.
     */
    public void setViewPager(ViewPager pager, int count, int selected) {
        this.count = count;
        // Clamps into 0..count-1. With count 0 the min gives -1 and the max lifts it to 0.
        this.selected = Math.max(0, Math.min(selected, count - 1));
        if (boundPager != null && pageListener != null) {
            boundPager.removeOnPageChangeListener(pageListener);
        }
        boundPager = pager;
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps pager positions past count back onto the dots: count 3 and position 4
                // selects dot 1.
                CircleIndicator.this.selected = CircleIndicator.this.count > 0 ? position % CircleIndicator.this.count : 0;
                invalidate();
            }
        };
        pager.addOnPageChangeListener(pageListener);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float width = (count - 1) * spacing;
        // Centres the row: 5 dots at 16px spacing span 64px, so in a 400px-wide view the first
        // centre sits at x 168.
        float x = (getWidth() - width) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? indicatorSelectedBackground : indicatorBackground);
            canvas.drawCircle(x + i * spacing, y, radius, paint);
        }
    }
}
