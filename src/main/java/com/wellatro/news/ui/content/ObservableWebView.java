package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that tells a listener how far its content has been scrolled.
 */
public class ObservableWebView extends WebView {

    /**
     * Hears each scroll of the web view: the visible height and the scroll offset (their sum is
     * how deep the page has been read), and the height of the whole content, all in pixels.
     */
    public interface OnWebviewVerticalScrollListener {
        void onVerticalScroll(int visibleHeight, int scrollY, int contentHeight);
    }

    private OnWebviewVerticalScrollListener verticalScrollListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWebviewVerticalScrollListener(OnWebviewVerticalScrollListener listener) {
        verticalScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (verticalScrollListener != null) {
            verticalScrollListener.onVerticalScroll(getHeight(), t, computeVerticalScrollRange());
        }
    }
}
