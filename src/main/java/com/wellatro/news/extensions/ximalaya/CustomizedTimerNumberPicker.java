package com.wellatro.news.extensions.ximalaya;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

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

    /**
     * Draws the lines around the selected value in that color. The platform has no setter for
     * it, so the picker's divider drawable is replaced; where that field is missing the lines keep
     * their color.
     */
    public void setNumberPickerDividerColor(int color) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(this, new ColorDrawable(color));
            invalidate();
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // The lines keep the theme's color.
        }
    }
}
