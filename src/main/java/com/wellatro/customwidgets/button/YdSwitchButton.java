/*
 * A SwitchCompat with no behaviour of its own. Both constructors only pass their arguments up, so
 * it acts exactly as the support-library switch.
 */
package com.wellatro.customwidgets.button;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * The app's on/off switch.
 */
public class YdSwitchButton extends SwitchCompat {

    public YdSwitchButton(Context context) {
        super(context);
    }

    public YdSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
