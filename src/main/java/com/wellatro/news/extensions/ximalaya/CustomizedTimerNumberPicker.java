package com.wellatro.news.extensions.ximalaya;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of the custom sleep timer dialog (hours, minutes).
 */
public class CustomizedTimerNumberPicker extends NumberPicker {

    public CustomizedTimerNumberPicker(Context context) {
        super(context);
    }

    public CustomizedTimerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedTimerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
