package unnamed;

import com.wellatro.news.ui.content.web.YdContentWebView;

/**
 * Asks the article page for the text the user selected; the page answers through the JS bridge
 * with the selection (as JSON with its "text"), which the page's content command then favorites.
 */
public class WebSelectionHelper {
    private final YdContentWebView webView;

    public WebSelectionHelper(YdContentWebView webView) {
        this.webView = webView;
    }

    public void requestSelection() {
        if (webView != null) {
            webView.runJavascript("javascript:window.wellatro && window.wellatro.HB_getSelection"
                    + " && window.wellatro.HB_getSelection();void(0);");
        }
    }
}
