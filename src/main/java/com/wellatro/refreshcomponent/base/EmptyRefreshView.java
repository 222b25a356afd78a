package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.util.AttributeSet;

public class EmptyRefreshView extends android.widget.FrameLayout {
    public EmptyRefreshView(Context context) {
        super(context);
    }

    public EmptyRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
