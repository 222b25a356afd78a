package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;

import unnamed.DataSetter;
import unnamed.IntSetter;
import unnamed.PathSetter;

/**
 * Binds view attributes to a LocalFileWebView. Each setter applies only when it holds a value for
 * key s; otherwise the view is left as it was.
 */
public class WebViewParser extends BaseViewParser<LocalFileWebView> {

    public void setPath(LocalFileWebView webView, String s, PathSetter pathSetter) {
        if (pathSetter.hasValue(s)) {
            webView.setHtmlFilePath(pathSetter.getValue(s));
        }
    }

    public void setZoom(LocalFileWebView webView, String s, IntSetter intSetter) {
        if (intSetter.hasValue(s)) {
            // Text zoom is a percentage, so 100 is normal size.
            webView.getSettings().setTextZoom(intSetter.getValue(s));
        }
    }

    public void setData(LocalFileWebView webView, String s, DataSetter dataSetter) {
        if (dataSetter.hasValue(s)) {
            webView.setOriginalData(dataSetter.getValue(s));
        }
    }

    @Override public LocalFileWebView createView(Context context) {
        return new LocalFileWebView(context);
    }

}
