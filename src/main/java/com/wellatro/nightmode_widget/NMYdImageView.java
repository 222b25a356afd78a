/*
 * A YdImageView subclass whose three constructors only pass their arguments on to YdImageView, so
 * any theme handling comes from that class unchanged.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.util.AttributeSet;
import com.wellatro.nightmode.widget.YdImageView;

/**
 * The image view of the card templates, following night mode.
 */
public class NMYdImageView extends YdImageView {
    public NMYdImageView(Context context) {
        super(context);
    }

    public NMYdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
