package com.wellatro.vine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The frame a vine item plays its video in, over the cover image and sized like it.
 */
public class VineFloatView extends FrameLayout {

    public VineFloatView(Context context) {
        super(context);
    }

    public VineFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VineFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sizes the frame to width x height pixels.
     */
    public void setVideoSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
    }
}
