package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

public class ReadStateTitleView extends com.wellatro.nightmode.widget.YdTextView {
    public ReadStateTitleView(Context context) {
        super(context);
    }

    public ReadStateTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadStateTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
