package com.wellatro.news.ui.content.video.vine.view;

import android.content.Context;
import android.util.AttributeSet;

public class VineSwipeLeftDetectView extends android.widget.FrameLayout {
    public VineSwipeLeftDetectView(Context context) {
        super(context);
    }

    public VineSwipeLeftDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VineSwipeLeftDetectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
