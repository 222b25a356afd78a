package com.wellatro.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

public class RefreshLayout extends android.widget.FrameLayout {
    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
