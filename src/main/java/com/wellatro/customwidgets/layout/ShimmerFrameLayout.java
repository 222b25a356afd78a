/*
 * Draws its children normally and, while a sweep runs, paints a moving white gradient band over
 * them inside an offscreen layer. startShimmer builds a ValueAnimator from 0 to 1; each frame
 * stores the value in progress and asks for a redraw. dispatchDraw turns progress into the band's
 * horizontal offset. A progress of -1 means no sweep and is set on stop, on animation end and on
 * detach. Duration, repeat count and tilt are read only when startShimmer runs, so changes take
 * effect at the next start.
 */
package com.wellatro.customwidgets.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that sweeps a band of light across its children, left to right, tilted by the tilt
 * angle. One sweep takes the duration and is repeated repeatCount more times (-1 for ever).
 */
public class ShimmerFrameLayout extends FrameLayout {

    private static final int DEFAULT_DURATION = 1000;
    private static final int DEFAULT_REPEAT_COUNT = ValueAnimator.INFINITE;
    private static final float DEFAULT_TILT = 20f;

    private final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private int duration = DEFAULT_DURATION;
    private int repeatCount = DEFAULT_REPEAT_COUNT;
    private float tilt = DEFAULT_TILT;
    private ValueAnimator animator;
    /**
     * Holds -1 when no sweep runs; values from 0 to 1 place the band along its path.
     */
    private float progress = -1f;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the flag that lets the frame skip its own draw pass.
        setWillNotDraw(false);
        // SRC_ATOP paints the band only where the children already drew pixels, so transparent
        // areas stay clear.
        shimmerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Stops any sweep and restores the default duration, repeat count and tilt.
     */
    public void resetDefaults() {
        stopShimmer();
        duration = DEFAULT_DURATION;
        repeatCount = DEFAULT_REPEAT_COUNT;
        tilt = DEFAULT_TILT;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    public void startShimmer() {
        // Cancelling any earlier animator first means only one sweep ever updates progress.
        stopShimmer();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // The repeat count counts extra runs: 0 sweeps once and INFINITE never ends.
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs when a finite sweep finishes and also on cancel. Resetting progress removes
                // the band from the next draw.
                progress = -1f;
                invalidate();
            }
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = -1f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach halts an endless animator that would otherwise keep invalidating a
        // view no longer in a window.
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no sweep running or no size yet, the children draw plainly without an offscreen
        // layer.
        if (progress < 0f || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer isolates the children's pixels, so SRC_ATOP blends the band with them only and
        // not with whatever lies beneath the frame.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // The band is a third of the width and travels from fully left of the view to fully right.
        // For a width of 300 the band is 100, so x is -100 at progress 0 and 400 at progress 1.
        float band = getWidth() / 3f;
        float x = -band + (getWidth() + 2 * band) * progress;
        // Across one band width the gradient goes transparent, then semi-transparent white, then
        // transparent. CLAMP extends the transparent ends over the rest of the view.
        LinearGradient gradient = new LinearGradient(0, 0, band, 0,
                new int[]{0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP);
        shaderMatrix.reset();
        // The band is rotated by tilt degrees about its own centre, and only then moved to x. This
        // order keeps the pivot fixed on the band rather than the view.
        shaderMatrix.setRotate(tilt, band / 2f, getHeight() / 2f);
        shaderMatrix.postTranslate(x, 0);
        gradient.setLocalMatrix(shaderMatrix);
        shimmerPaint.setShader(gradient);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shimmerPaint);
        // Restoring composites the layer, with the band applied, back onto the canvas.
        canvas.restoreToCount(save);
    }
}
