/*
 * Title text view whose three constructors chain into the last one, so every instance, made in
 * code or inflated from XML, gets the same two-line limit and end ellipsis.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/** The title line of the discovery cards: at most two lines, ending with an ellipsis. */
public class DiscoveryCommonTitle extends AppCompatTextView {

    public DiscoveryCommonTitle(Context context) {
        this(context, null);
    }

    public DiscoveryCommonTitle(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DiscoveryCommonTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These are set after super has applied the XML attributes, so they override any maxLines
        // or ellipsize given in a layout.
        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
