package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DensityUtil;

/**
 * A round avatar of CircularAvatarLayout, optionally inside a white outline ring. The image and
 * the ring fade separately while the avatars rotate.
 */
public class OutlinedRoundImageView extends YdNetworkImageView {

    private final int outlineWidth = DensityUtil.dp2px(1.5f);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean needOutline;
    private float outlineAlpha;
    private int radius;
    private String imageUrl;

    public OutlinedRoundImageView(Context context) {
        super(context);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(outlineWidth);
        outlinePaint.setColor(Color.WHITE);
        setCircle(true);
    }

    public void setNeedOutline(boolean needOutline) {
        this.needOutline = needOutline;
        int padding = needOutline ? outlineWidth : 0;
        setPadding(padding, padding, padding, padding);
    }

    /**
     * The avatar's radius in px; the view is as wide as the avatar plus its ring.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    /**
     * Shows the image of that url.
     */
    @Override
    public YdNetworkImageView setImageUrl(String url) {
        imageUrl = url;
        super.setImageUrl(url);
        load();
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** The image's opacity, 0 to 1. */
    public void setImageAlpha(float alpha) {
        setImageAlpha(Math.round(alpha * 255));
    }

    /** The ring's opacity, 0 to 1. */
    public void setOutlineAlpha(float alpha) {
        outlineAlpha = alpha;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (radius > 0) {
            int side = (radius << 1) + (needOutline ? outlineWidth << 1 : 0);
            setMeasuredDimension(side, side);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needOutline && outlineAlpha > 0) {
            outlinePaint.setAlpha(Math.round(outlineAlpha * 255));
            float center = getWidth() / 2f;
            canvas.drawCircle(center, getHeight() / 2f, center - outlineWidth / 2f, outlinePaint);
        }
    }
}
