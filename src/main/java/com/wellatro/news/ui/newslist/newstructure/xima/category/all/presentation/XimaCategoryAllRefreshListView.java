package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import android.content.Context;
import android.util.AttributeSet;

public class XimaCategoryAllRefreshListView extends android.widget.FrameLayout {
    public XimaCategoryAllRefreshListView(Context context) {
        super(context);
    }

    public XimaCategoryAllRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XimaCategoryAllRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
