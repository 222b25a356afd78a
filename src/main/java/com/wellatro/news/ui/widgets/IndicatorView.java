/*
 * Draws a horizontal row of totalCount dots, centered or right-aligned, with the dot at
 * currentIndex drawn at its own width and in the highlight color. Each setter takes dp, converts
 * it with the cached density and calls invalidate, so onDraw always works in pixels. onDraw first
 * adds up the width of the whole row, then walks from left to right, placing each dot centered
 * vertically. The order of calls matters: setSize and setCircle both overwrite selectedWidth, so
 * the one called last decides the size of the current dot.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under a pager: one per page, the current one in the highlight color. Sizes are in dp.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Read once in the constructor; every dp value passed to a setter is multiplied by it.
     */
    private final float density;
    private int totalCount;
    private int currentIndex;
    private float dotWidth;
    private float dotHeight;
    private float selectedWidth;
    private float spacing;
    /**
     * 1 draws ovals; any other value draws rectangles.
     */
    private int shape;
    private boolean alignRight;
    private int highlightColor = 0xFFFFFFFF;
    private int normalColor = 0x80FFFFFF;
    /**
     * 0 means no border; onDraw strokes a border only when this is nonzero.
     */
    private int borderColor;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        // Defaults: 6dp square dots, the current one the same size, with 4dp between dots.
        dotWidth = dotHeight = selectedWidth = 6 * density;
        spacing = 4 * density;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        invalidate();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        invalidate();
    }

    /**
     * The size of a dot, in dp.
     */
    public void setSize(int width, int height) {
        // Also resets the current dot's width, undoing a larger selected diameter set earlier by
        // setCircle.
        dotWidth = selectedWidth = width * density;
        dotHeight = height * density;
        invalidate();
    }

    /**
     * Round dots, the current one selectedDiameter and the others diameter, in dp.
     */
    public void setCircle(int selectedDiameter, int diameter) {
        shape = 1;
        selectedWidth = selectedDiameter * density;
        dotWidth = dotHeight = diameter * density;
        invalidate();
    }

    /**
     * The height of the dots, in dp.
     */
    public void setInnerCircleHeight(int height) {
        dotHeight = height * density;
        invalidate();
    }

    /**
     * 1 draws round dots, 0 rectangles.
     */
    public void setShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    /**
     * The room between two dots, in dp.
     */
    public void setPadding(int spacing) {
        this.spacing = spacing * density;
        invalidate();
    }

    /**
     * true puts the dots at the right end, false centers them.
     */
    public void setAlignRight(boolean alignRight) {
        this.alignRight = alignRight;
        invalidate();
    }

    public void setColors(int highlightColor, int normalColor) {
        this.highlightColor = highlightColor;
        this.normalColor = normalColor;
        invalidate();
    }

    /**
     * Like setColors(highlight, normal), with a border around each dot.
     */
    public void setColors(int highlightColor, int normalColor, int borderColor) {
        this.borderColor = borderColor;
        setColors(highlightColor, normalColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single page or none shows no dots at all.
        if (totalCount <= 1) {
            return;
        }
        // Width of the whole row; for example, 3 dots with selectedWidth 10, dotWidth 6 and
        // spacing 4 take 10 + 12 + 8 = 30 pixels.
        float total = selectedWidth + dotWidth * (totalCount - 1) + spacing * (totalCount - 1);
        // Right alignment keeps the right padding clear; centering ignores padding and splits the
        // leftover width evenly.
        float x = alignRight ? getWidth() - getPaddingRight() - total : (getWidth() - total) / 2f;
        for (int i = 0; i < totalCount; i++) {
            // If currentIndex is outside 0 to totalCount - 1, no dot is drawn as the current one.
            boolean selected = i == currentIndex;
            float width = selected ? selectedWidth : dotWidth;
            // In circle mode the current dot is selectedWidth tall as well, so it stays round; in
            // rectangle mode it keeps dotHeight.
            float height = selected && shape == 1 ? selectedWidth : dotHeight;
            float top = (getHeight() - height) / 2f;
            rect.set(x, top, x + width, top + height);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(selected ? highlightColor : normalColor);
            drawDot(canvas);
            // The border is stroked over the fill in the same rect, after the paint style and
            // color are switched.
            if (borderColor != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(borderColor);
                drawDot(canvas);
            }
            // Steps past this dot and one gap, so a wider current dot pushes the later dots right.
            x += width + spacing;
        }
    }

    private void drawDot(Canvas canvas) {
        if (shape == 1) {
            canvas.drawOval(rect, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
    }
}
