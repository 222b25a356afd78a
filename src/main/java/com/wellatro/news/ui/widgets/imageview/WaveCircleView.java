package com.wellatro.news.ui.widgets.imageview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * A dot that sends out waves: circles grow from the centre to the edge of the view and fade out,
 * one after another, while the animation runs.
 */
public class WaveCircleView extends View {

    private static final long WAVE_DURATION = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Interpolator interpolator = new LinearInterpolator();
    private ValueAnimator animator;
    private float progress;

    public WaveCircleView(Context context) {
        this(context, null);
    }

    public WaveCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Sends waves until the view is detached.
     */
    public void start() {
        startWaves();
    }

    /**
     * Makes the waves run at twice the speed; used the first time a tab shows its dot.
     */
    public void playFirstTime() {
        if (animator != null) {
            animator.setDuration(WAVE_DURATION / 2);
        }
    }

    private void startWaves() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(WAVE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        int alpha = paint.getAlpha();
        // The dot itself, then the wave around it.
        canvas.drawCircle(cx, cy, maxRadius / 2, paint);
        paint.setAlpha((int) (alpha * (1f - progress)));
        canvas.drawCircle(cx, cy, maxRadius / 2 + maxRadius / 2 * progress, paint);
        paint.setAlpha(alpha);
    }
}
