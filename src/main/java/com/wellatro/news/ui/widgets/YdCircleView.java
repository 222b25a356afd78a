/*
 * Draws a white arc, 2dp thick, that starts at the top and sweeps clockwise by the current angle.
 * setAngle redraws at once, so stepping the angle from 0 to 360 animates a ring closing.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws an arc of a circle from the top, clockwise, over the current angle (0 to 360), inside the
 * view's bounds.
 */
public class YdCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public YdCircleView(Context context) {
        this(context, null);
    }

    public YdCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the bounds by half the stroke width so the stroke stays inside the view instead
        // of being clipped at its edges.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A start angle of -90 degrees is the top of the circle, and a positive sweep goes
        // clockwise; an angle of 90 draws the quarter from the top to the right.
        canvas.drawArc(bounds, -90f, angle, false, paint);
    }
}
