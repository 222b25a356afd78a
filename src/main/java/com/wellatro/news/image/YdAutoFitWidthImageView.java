package com.wellatro.news.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A ratio image view that, while it has no ratio of its own, fits its image to a given width: when
 * an image arrives it tells its listener the size the image takes at that width (the height
 * following the image's proportions).
 */
public class YdAutoFitWidthImageView extends YdRatioImageView {

    /**
     * Told the fitted size of each image shown while no ratio is set.
     */
    public interface OnFitWidthChangeListener {
        void onFitWidthChange(int width, int height);
    }

    private float ratio = -1f;
    private int fitWidth;
    private OnFitWidthChangeListener fitWidthChangeListener;

    public YdAutoFitWidthImageView(Context context) {
        super(context);
    }

    public YdAutoFitWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdAutoFitWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFitWidthChangeListener(OnFitWidthChangeListener listener) {
        this.fitWidthChangeListener = listener;
    }

    @Override
    public void setLengthWidthRatio(float ratio) {
        this.ratio = ratio;
        super.setLengthWidthRatio(ratio);
    }

    /**
     * The width (px) images are fitted to; the image shown now is fitted at once.
     */
    public void setFitWidth(int width) {
        this.fitWidth = width;
        notifyFitWidth(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        notifyFitWidth(drawable);
    }

    private void notifyFitWidth(Drawable drawable) {
        if (ratio > 0 || fitWidth <= 0 || drawable == null || fitWidthChangeListener == null) {
            return;
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        fitWidthChangeListener.onFitWidthChange(fitWidth, (int) ((long) fitWidth * imageHeight / imageWidth));
    }
}
