/*
 * Turns a test into a single tappable text row: the name in 16dp text with 15dp padding on every
 * side. A tap goes to the subclass's onClick, which is the only thing subclasses supply.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A test shown as one row with its name; a tap runs onClick.
 */
public abstract class ClickableTest extends AbsTest {
    private static final long serialVersionUID = 1L;

    protected abstract void onClick(View v);

    @Override
    public View provideContentView(Context context, ViewGroup parent) {
        TextView textView = new TextView(context);
        // 15dp converted to pixels for the screen's density, e.g. 15 × 2.0 = 30 px; the cast drops
        // any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setText(name());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified call reaches the test's onClick; a bare onClick here would call
                // the listener's own method again and recurse.
                ClickableTest.this.onClick(v);
            }
        });
        return textView;
    }
}
