/*
 * A centred TextView that, when it has a left compound drawable, draws that icon shifted right so
 * it sits beside the centred text rather than at the left edge. onDraw computes the shift from the
 * text's width and applies it to the icon's bounds only for the superclass draw.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left == null) {
            super.onDraw(canvas);
            return;
        }
        // Measures the whole text as one line in the current paint.
        float textWidth = getPaint().measureText(getText().toString());
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // The shift is half the space left beside the text. With 200 available and text 120 wide
        // it is 40. Text wider than the space gives 0, which leaves the icon in place.
        int offset = Math.max(0, (int) ((available - textWidth) / 2));
        Rect bounds = left.copyBounds();
        // Moved for this draw only: without its callback the icon asks for no other draw.
        Drawable.Callback callback = left.getCallback();
        left.setCallback(null);
        left.setBounds(bounds.left + offset, bounds.top, bounds.right + offset, bounds.bottom);
        super.onDraw(canvas);
        // Restoring the bounds keeps the shift from adding up over successive frames.
        left.setBounds(bounds);
        left.setCallback(callback);
    }
}
