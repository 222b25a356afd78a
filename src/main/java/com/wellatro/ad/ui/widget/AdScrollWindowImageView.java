package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a tall ad image through a window that moves over it as the card scrolls: the image is
 * scaled to the view's width and shifted up by the view's position on screen, starting at the
 * given start height. Scrolling can be turned off, which leaves the image at its top.
 */
public class AdScrollWindowImageView extends ImageView {
    private int startH;
    private boolean forbiddenScroll;
    private final int[] location = new int[2];

    public AdScrollWindowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The screen height, in px, at which the window shows the top of the image. */
    public void setStartH(int startH) {
        this.startH = startH;
    }

    public void setForbiddenScroll(boolean forbidden) {
        forbiddenScroll = forbidden;
        invalidate();
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null && getScaleType() == ScaleType.MATRIX && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            float scale = (float) getWidth() / drawable.getIntrinsicWidth();
            float extra = Math.max(0, drawable.getIntrinsicHeight() * scale - getHeight());
            float offset = 0;
            if (!forbiddenScroll && startH > 0) {
                getLocationOnScreen(location);
                float progress = Math.max(0f, Math.min(1f, 1f - (float) location[1] / startH));
                offset = extra * progress;
            }
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(0, -offset);
            setImageMatrix(matrix);
        }
        super.onDraw(canvas);
    }
}
