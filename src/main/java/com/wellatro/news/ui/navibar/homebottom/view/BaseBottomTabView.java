package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.util.AttributeSet;

public class BaseBottomTabView extends android.widget.FrameLayout {
    public BaseBottomTabView(Context context) {
        super(context);
    }

    public BaseBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
