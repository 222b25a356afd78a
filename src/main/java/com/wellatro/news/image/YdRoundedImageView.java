package com.wellatro.news.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;

/**
 * A network image view shown as a circle (setOval, setCircle) with an optional border, mostly for
 * avatars.
 */
public class YdRoundedImageView extends YdNetworkImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean oval;
    private int borderWidth;

    public YdRoundedImageView(Context context) {
        super(context);
        init();
    }

    public YdRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YdRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Drawn once a color is set; one dp wide unless setBorderWidth says otherwise.
        borderWidth = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(0);
    }

    /**
     * Shows the image as a circle.
     */
    public void setOval(boolean oval) {
        this.oval = oval;
        withCircle(oval);
        invalidate();
    }

    @Override
    public YdNetworkImageView setCircle(boolean circle) {
        this.oval = circle;
        invalidate();
        return super.setCircle(circle);
    }

    /**
     * Like setImageUrl(url, sizeType, directUrl), as a circle when oval is true.
     */
    public void setImageUrl(String url, int sizeType, boolean directUrl, boolean oval) {
        setOval(oval);
        setImageUrl(url, sizeType, directUrl);
    }

    public void setBorderColor(@ColorInt int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * @param width the border's width in pixels; 0 draws no border
     */
    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth <= 0 || borderPaint.getColor() == 0) {
            return;
        }
        float half = borderWidth / 2f;
        if (oval) {
            float radius = Math.min(getWidth(), getHeight()) / 2f - half;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
        } else {
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }
}
