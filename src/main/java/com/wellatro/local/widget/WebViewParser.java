/*
 * Binds raw string attributes to a LocalFileWebView that createView builds. Each setter asks its
 * converter whether the string is accepted and applies the converted value only then, so a
 * rejected string leaves the view unchanged.
 */
package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;

import unnamed.DataSetter;
import unnamed.IntConverter;
import unnamed.PathConverter;

public class WebViewParser extends BaseViewParser<LocalFileWebView> {

    public void setPath(LocalFileWebView webView, String s, PathConverter pathSetter) {
        if (pathSetter.accepts(s)) {
            webView.setHtmlFilePath(pathSetter.convert(s));
        }
    }

    public void setZoom(LocalFileWebView webView, String s, IntConverter intSetter) {
        if (intSetter.accepts(s)) {
            // setTextZoom takes a percentage of normal text size, so a converted 150 draws text at
            // one and a half times its usual size.
            webView.getSettings().setTextZoom(intSetter.convert(s));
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
