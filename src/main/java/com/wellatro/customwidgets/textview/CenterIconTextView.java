package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A button-like text view whose text (and icon, when it has one) is centred.
 */
public class CenterIconTextView extends TextView {

    public CenterIconTextView(Context context) {
        this(context, null);
    }

    public CenterIconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }
}
