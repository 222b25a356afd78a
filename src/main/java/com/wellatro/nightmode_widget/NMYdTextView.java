/*
 * A YdTextView subclass whose constructors only forward their arguments, so background, text color
 * and hint color follow the theme through YdTextView's setTheme and stable flags.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.util.AttributeSet;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * The text view of the card templates, following night mode.
 */
public class NMYdTextView extends YdTextView {
    public NMYdTextView(Context context) {
        super(context);
    }

    public NMYdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
