/*
 * Shows an animated panorama icon by handing all drawing to a PanoramaRenderer built from the
 * view's XML attributes. The constructor reads the attributes and keeps them in fields. The
 * renderer is created on the first layout pass, when the view has been sized. After that, attach
 * and detach start and stop the renderer, and every onDraw delegates to it. Until the first
 * layout, draw, attach and detach do nothing.
 */
package com.wellatro.ad.ui.vr3dicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.ad.R;

import unnamed.PanoramaRenderer;

public class PanoramaRotateView extends View {
    private PanoramaRenderer renderer;
    private String hintText;
    private int borderLineWidth;
    private int innerLineWidth;
    private int hintTextSize;
    private int iconColor;
    private float rotateDuration;

    private Context context;

    public PanoramaRotateView(Context context) {
        this(context, null);
    }

    public PanoramaRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanoramaRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Each attribute has a fallback: a missing or empty hint uses a fixed string, the widths
        // default to 4 and 1 px, the text size to 27 px, the color to white and the duration to
        // 1.2. The array is recycled once every value has been copied into a field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdPanoramaRotateView);
        hintText = typedArray.getString(R.styleable.AdPanoramaRotateView_ad_hintText);
        if (TextUtils.isEmpty(hintText)) {
            hintText = "全景";
        }
        borderLineWidth = typedArray.getDimensionPixelSize(R.styleable.AdPanoramaRotateView_ad_borderLineWidth, 4);
        innerLineWidth = typedArray.getDimensionPixelSize(R.styleable.AdPanoramaRotateView_ad_innerLineWidth, 1);
        hintTextSize = typedArray.getDimensionPixelSize(R.styleable.AdPanoramaRotateView_ad_hintTextSize, 27);
        iconColor = typedArray.getColor(R.styleable.AdPanoramaRotateView_ad_iconColor, context.getResources().getColor(android.R.color.white));
        rotateDuration = typedArray.getFloat(R.styleable.AdPanoramaRotateView_ad_rotateDuration, 1.2f);
        typedArray.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (renderer != null) {
            renderer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderer != null) {
            renderer.stop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null) {
            renderer.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The renderer is created only once, so later layouts reuse it even if the size changes.
        // It is started here because onAttachedToWindow already ran while it was still null.
        if (renderer == null) {
            renderer = new PanoramaRenderer(context, this, hintText, hintTextSize, borderLineWidth,
                    innerLineWidth, iconColor, rotateDuration);
            renderer.start();
        }
    }
}
