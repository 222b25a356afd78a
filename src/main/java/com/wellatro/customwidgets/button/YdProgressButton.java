package com.wellatro.customwidgets.button;

import android.content.Context;
import android.util.AttributeSet;

public class YdProgressButton extends android.widget.FrameLayout {
    public YdProgressButton(Context context) {
        super(context);
    }

    public YdProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
