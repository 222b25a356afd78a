/*
 * Holds three paints and a repeating linear animator for a host view. Each animation frame stores
 * the animated value in phase and invalidates the view so it redraws. draw then paints from the
 * current phase and the view's size.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws the panorama (VR) play icon of a view: a ring with an ellipse turning inside it like a
 * globe, and the hint text under the ring's centre. The turn takes rotateDuration seconds and
 * repeats while started.
 */
public class PanoramaRenderer {
    private final View view;
    private final String hintText;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final ValueAnimator animator;
    /**
     * Runs from 0 to 1 over each animator cycle and is read only by draw.
     */
    private float phase;

    public PanoramaRenderer(Context context, View view, String hintText, int hintTextSize, int borderLineWidth,
                            int innerLineWidth, int iconColor, float rotateDuration) {
        this.view = view;
        this.hintText = hintText;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderLineWidth);
        borderPaint.setColor(iconColor);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(innerLineWidth);
        innerPaint.setColor(iconColor);
        textPaint.setColor(iconColor);
        textPaint.setTextSize(hintTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Seconds become milliseconds, so 2.5 gives 2500 ms per cycle.
        animator.setDuration((long) (rotateDuration * 1000));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                PanoramaRenderer.this.view.invalidate();
            }
        });
    }

    public void start() {
        // Prevents a second start from restarting the turn from phase 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        // Cancelling leaves phase at its last value, so later draws show the ellipse frozen in
        // that position.
        animator.cancel();
    }

    public void draw(Canvas canvas) {
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        // The ring is inset by its stroke width to stay inside the view: a 100 by 80 view with a
        // stroke of 4 gives centre (50, 40) and radius 36.
        float radius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
        // Too small a view to draw anything, so it is skipped.
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, borderPaint);
        // The ellipse's width follows a cosine, so it seems to turn around the vertical axis.
        float halfWidth = (float) Math.abs(Math.cos(phase * Math.PI)) * radius;
        oval.set(cx - halfWidth, cy - radius, cx + halfWidth, cy + radius);
        canvas.drawOval(oval, innerPaint);
        // A fixed horizontal line through the centre, which does not animate.
        canvas.drawLine(cx - radius, cy, cx + radius, cy, innerPaint);
        if (hintText != null) {
            // The baseline sits half a radius below the centre plus a third of the text size:
            // radius 36 and size 12 at cy 40 give 62.
            canvas.drawText(hintText, cx, cy + radius / 2 + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
