package com.wellatro.news.ui.content.web;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.ui.content.ObservableWebView;

public class YdContentWebView extends ObservableWebView {

    public interface ReloadCallback {
    }

    public YdContentWebView(Context context) {
        super(context);
    }

    public YdContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
