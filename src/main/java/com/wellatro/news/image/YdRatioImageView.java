package com.wellatro.news.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A network image view whose height follows its width: height = width * ratio.
 */
public class YdRatioImageView extends YdNetworkImageView {

    private float lengthWidthRatio;

    public YdRatioImageView(Context context) {
        super(context);
    }

    public YdRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param ratio height divided by width, for instance 0.5 for a 2:1 image; 0 or less measures
     *              the view as usual
     */
    public void setLengthWidthRatio(float ratio) {
        if (ratio != lengthWidthRatio) {
            lengthWidthRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (lengthWidthRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * lengthWidthRatio));
        }
    }
}
