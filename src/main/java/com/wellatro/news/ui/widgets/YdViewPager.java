package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class YdViewPager extends android.support.v4.view.ViewPager {
    public YdViewPager(Context context) {
        super(context);
    }

    public YdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
