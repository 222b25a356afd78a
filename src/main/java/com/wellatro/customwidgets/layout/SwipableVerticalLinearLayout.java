package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SwipableVerticalLinearLayout extends android.widget.LinearLayout {
    public SwipableVerticalLinearLayout(Context context) {
        super(context);
    }

    public SwipableVerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipableVerticalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
