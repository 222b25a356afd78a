package com.wellatro.vine.view;

import android.content.Context;
import android.util.AttributeSet;

public class VineFloatView extends android.widget.FrameLayout {
    public VineFloatView(Context context) {
        super(context);
    }

    public VineFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VineFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
