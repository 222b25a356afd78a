package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.util.AttributeSet;

public class ShrinkTextView2BackUp extends com.wellatro.nightmode.widget.YdTextView {
    public ShrinkTextView2BackUp(Context context) {
        super(context);
    }

    public ShrinkTextView2BackUp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShrinkTextView2BackUp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
