/*
 * A FlexboxLayout subclass that only passes each constructor's arguments on to FlexboxLayout, so
 * it lays out its children as a plain flexbox with no theme handling of its own.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayout;

/**
 * The flexbox layout of the card templates.
 */
public class NMYdFlexboxLayout extends FlexboxLayout {
    public NMYdFlexboxLayout(Context context) {
        super(context);
    }

    public NMYdFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
