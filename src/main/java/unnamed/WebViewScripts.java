/*
 * Runs small JavaScript snippets in a WebView through javascript: URLs: one reports a picture
 * click, the other the main element's scroll height.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewScripts {

  /**
   * 点击了图片
   */
  public static void callPicClick(WebView webView, int clickIndex, boolean isGif) {
    // The && chain does nothing when the page lacks the android object or its methods; clickIndex
    // and isGif are spliced in as literals.
    webView.loadUrl("javascript:android&&android._picClickInfo&&android._picClickInfo(android.strPicsInfo,android.showPic"
        + "(" + clickIndex + "),"
        + isGif
        + ");void(0);");
  }

  /**
   * 报告页面滚动高度
   */
  public static void reportContentHeight(WebView webView) {
    // The trailing void(0) makes the javascript: URL evaluate to undefined, so loading it does not
    // replace the page.
    webView.loadUrl("javascript:(function() {" +
        "var content_main = document.getElementById('main');" +
        "if (content_main != null) { " +
        "var content_scroll_height = content_main.scrollHeight;" +
        "window.container.getContentHeight( content_scroll_height ); " +
        "}" +
        "})();void(0);");
  }
}
