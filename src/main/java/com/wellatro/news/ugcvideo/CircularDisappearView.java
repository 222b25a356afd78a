/*
 * Draws a translucent dark overlay with a transparent circle in its centre that grows until the
 * whole view is uncovered, then hides the view. The animator's end value is set in onMeasure to
 * half the view's diagonal. Each animation frame stores the current radius and invalidates, and
 * onDraw fills everything outside that circle. start runs the reveal, cancel stops it, and reset
 * puts back the full overlay and makes the view visible again.
 */
package com.wellatro.news.ugcvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.wellatro.news.R;

public class CircularDisappearView extends View {
    private ValueAnimator animator;
    private Paint paint;
    private Path path;

    private float radius;

    public CircularDisappearView(Context context) {
        super(context);
        init();
    }

    public CircularDisappearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularDisappearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircularDisappearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        animator = new ValueAnimator();
        // No duration is set, so the ValueAnimator default applies.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // ValueAnimator.cancel also delivers onAnimationEnd, so both cancel() and
                // detaching hide the view as well.
                setVisibility(GONE);
            }
        });
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.black_99000000));
        path = new Path();
        // An inverse fill type makes the path cover everything outside the circle, so clipping to
        // it leaves the circle's interior undrawn.
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the diagonal is the distance from the centre to a corner, so the final circle just
        // covers the whole view. For a 400x300 view this is sqrt(200² + 150²) = 250. The value is
        // recomputed on every measure, so a size change updates the end radius.
        animator.setFloatValues(0, (float) Math.sqrt(StrictMath.pow(getMeasuredWidth() / 2d, 2) + StrictMath.pow(getMeasuredHeight() / 2d, 2)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.addCircle(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, radius, Path.Direction.CW);
        // At radius 0 the circle is empty, so the clip covers the whole view and the overlay is
        // fully drawn.
        canvas.clipPath(path);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    public void start() {
        if (animator != null) {
            animator.start();
        }
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Does not stop a running animator; the next animation frame overwrites radius.
     */
    public void reset() {
        this.radius = 0;
        invalidate();
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
