package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.view.View;

/**
 * The pull-to-refresh indicator that YdLoadingView draws over its text: while the list is pulled an
 * arc grows with the pull length, while it refreshes a three-quarter arc spins, and after a reset
 * nothing is drawn.
 */
public class YdAnimate extends android.graphics.drawable.Drawable {

    private static final int STATE_RESET = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_REFRESHING = 2;

    private final View host;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int state = STATE_RESET;
    private float length;
    private float rotation;

    /**
     * @param mode the pull-to-refresh mode of the list; the indicator looks the same in each
     */
    public YdAnimate(Context context, View host, int color, int mode) {
        this.host = host;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(color);
    }

    public void setRefreshing() {
        state = STATE_REFRESHING;
        setVisible(true, false);
        invalidateHost();
    }

    public void setPullToRefresh() {
        state = STATE_PULL;
        setVisible(true, false);
        invalidateHost();
    }

    public void setReset() {
        state = STATE_RESET;
        length = 0;
        rotation = 0;
        invalidateHost();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateHost();
    }

    /**
     * @param length how far the list is pulled, as a fraction of the pull that starts a refresh
     */
    public void setLength(float length) {
        this.length = Math.max(0f, Math.min(1f, length));
        invalidateHost();
    }

    /**
     * The arc is centred in the host with a diameter of a third of its height.
     */
    public void onSizeChanged(int width, int height) {
        float radius = height / 6f;
        arcBounds.set(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius);
    }

    private void invalidateHost() {
        if (host != null) {
            host.invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Hidden while a refresh tip is shown, until the next pull or refresh.
        if (!isVisible()) {
            return;
        }
        if (state == STATE_PULL) {
            canvas.drawArc(arcBounds, -90f, 360f * length, false, paint);
        } else if (state == STATE_REFRESHING) {
            canvas.drawArc(arcBounds, rotation - 90f, 270f, false, paint);
            rotation = (rotation + 10f) % 360f;
            if (host != null) {
                host.postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
