package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row with a title and the current choice; a tap goes to slideClickListener, which
 * opens the choices.
 */
public class Line_SlideText extends LinearLayout {

    /**
     * Told when the row is tapped.
     */
    public interface SlideClickListener {
        void onSlideClick(Line_SlideText view);
    }

    SlideClickListener slideClickListener;
    private final TextView titleView;
    private final TextView valueView;

    public Line_SlideText(Context context) {
        this(context, null);
    }

    public Line_SlideText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        valueView = new TextView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(valueView);
        setOnClickListener(new LineSlideTextClickListener(this));
    }
}
