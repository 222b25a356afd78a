package com.wellatro.local.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LocalFileWebView extends android.webkit.WebView {
    public LocalFileWebView(Context context) {
        super(context);
    }

    public LocalFileWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalFileWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
