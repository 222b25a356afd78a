package com.wellatro.news.ui.content.video.vine.praise;

import android.content.Context;
import android.util.AttributeSet;

public class FloatPraiseView extends android.widget.FrameLayout {
    public FloatPraiseView(Context context) {
        super(context);
    }

    public FloatPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatPraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
