/*
 * Frame layout that dims its children with a black overlay when night mode is on, and that
 * animates the dim in or out. startNightAnimation runs a 200 ms ValueAnimator whose update
 * listener writes nightAlpha and whose end listener clears animating. dispatchDraw reads that
 * state, or the night setting when idle, to pick the overlay alpha. It also adjusts the navigation
 * bar colour whenever the night setting differs from the one seen at the last draw.
 */
package com.torbedor.iReader.View.box;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.torbedor.iReader.View.box.listener.NightAnimatable;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.fragment.base.NightModeAware;

public class NightShadowFrameLayout extends FrameLayout implements NightAnimatable, NightModeAware
{
    private boolean invalidateBlocked = false;
    private Paint   dimPaint;
    /**
     * Master switch for the overlay; when it is false nothing is dimmed, even in night mode.
     */
    private boolean dimEnabled;
    boolean         fadeIn        = true;
    boolean         animating     = false;
    float nightAlpha;
    /**
     * Null until the first draw, so the navigation bar is adjusted on the first pass.
     */
    private Boolean lastNightMode = null;
    /**
     * Increased on each start; listeners compare against it to ignore stale animators.
     */
    int             animationToken;
    private ValueAnimator nightAnimator;

    public void setDimEnabled(boolean enabled)
    {
        dimEnabled = enabled;
    }

    private void initPaint()
    {
        lastNightMode = null;
        dimEnabled = true;
        dimPaint = new Paint();
        dimPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        dimPaint.setColor(Color.argb(Math.round(153.0f), 0, 0, 0));
        nightAlpha = 1.0f;
        fadeIn = true;
        animating = false;
    }

    public NightShadowFrameLayout(Context context)
    {
        super(context);
        initPaint();
    }

    public NightShadowFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }

    public NightShadowFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initPaint();
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        // The overlay is drawn after the children so it covers them.
        if (dimEnabled && (animating || ConfigMgr.getInstance().getGeneralConfig().mEnableNight)) {
            // The peak alpha is 255 times 0.6, which rounds to 153; at nightAlpha 0.5,
            // mid-animation, it is round(76.5) = 77.
            int nightAlphaI = Math.round((animating ? nightAlpha : (ConfigMgr.getInstance().getGeneralConfig().mEnableNight ? 1.f : 0.f)) * 255.f * .6f);
            dimPaint.setColor(Color.argb(nightAlphaI, 0, 0, 0));
            canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        }

        // Boolean.valueOf returns the shared TRUE or FALSE instance, so this reference comparison
        // detects a change, and null never matches.
        if (lastNightMode != Boolean.valueOf(ConfigMgr.getInstance().getGeneralConfig().mEnableNight)) {
            SystemBarUtil.adjustNavigationBarColorForDayOrNightMode(this);
            lastNightMode = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
        }
    }

    @Override
    public void startNightAnimation(boolean fadeIn)
    {
        // Pre-increment, so this animator's token is the newest value.
        final int token = ++animationToken;
        animating = true;
        this.fadeIn = fadeIn;
        // Any view animation and the previous animator are stopped before the new one starts; the
        // old end listener then sees a stale token.
        clearAnimation();
        if (nightAnimator != null) {
            nightAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        nightAnimator = animator;
        animator.setDuration(200);
        animator.addListener(new NightShadowAnimatorListener(this, token));
        animator.addUpdateListener(new NightShadowAnimatorUpdateListener(this));
        animator.start();
    }

    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty)
    {
        return invalidateBlocked ? null : super.invalidateChildInParent(location, dirty);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setInvalidateBlocked(boolean block)
    {
        invalidateBlocked = block;
        if (!invalidateBlocked) {
            if (getChildCount() > 0) {
                ViewCompat.postInvalidateOnAnimation(getChildAt(0));
            }
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
