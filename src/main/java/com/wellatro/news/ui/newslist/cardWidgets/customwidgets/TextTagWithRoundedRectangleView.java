/*
 * A text view styled as a small white, centered tag on a rounded-rectangle background. Every
 * constructor applies the same style, so tags inflated from XML and tags built in code look alike.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtil;

public class TextTagWithRoundedRectangleView extends YdTextView {

    public TextTagWithRoundedRectangleView(Context context) {
        super(context);

        applyTagStyle();
    }

    public TextTagWithRoundedRectangleView(Context context, AttributeSet attr) {
        super(context, attr);
        applyTagStyle();
    }

    public TextTagWithRoundedRectangleView(Context context,
                                           AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTagStyle();
    }

    /**
     * Public so a caller can restore the tag look. It gives 6dp side padding and 2dp top and
     * bottom padding, and the 37dp minimum width keeps very short labels from shrinking further.
     */
    public void applyTagStyle() {
        setPadding(get6dp(), get2dp(), get6dp(), get2dp());
        setMinWidth(DensityUtil.dp2px(37f));
        setGravity(Gravity.CENTER);
        // sp2px already returns pixels, so the unit is PX to avoid scaling the size twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(10f));
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.textview_tag_background);

    }

    private int get6dp() {
        return DensityUtil.dp2px(6f);
    }

    private int get2dp() {
        return DensityUtil.dp2px(2f);
    }
}
