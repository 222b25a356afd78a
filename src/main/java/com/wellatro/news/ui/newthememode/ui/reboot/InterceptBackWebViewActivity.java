package com.wellatro.news.ui.newthememode.ui.reboot;

import android.content.Context;

import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * A web page that handles the back key itself (a link with "yd_interceptback=true"): a back press
 * does not go back in the page's history nor close the screen, it asks the page to close
 * (HB_closeWebView), and the page closes the screen when it wants to.
 */
public class InterceptBackWebViewActivity extends HipuWebViewActivity {

    @Override
    public void onBackPressed() {
        webViewFragment.evaluateJs("javascript:" + "window.wellatro.HB_closeWebView();");
    }

    public static class IntentBuilder extends HipuWebViewActivity.IntentBuilder {

        public IntentBuilder(Context context) {
            super(context);
            intent.setClass(context, InterceptBackWebViewActivity.class);
        }
    }
}
