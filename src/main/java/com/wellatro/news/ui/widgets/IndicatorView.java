package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class IndicatorView extends android.view.View {
    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
