package parser;

import android.content.Context;

import com.wellatro.local.widget.LocalFileWebView;

/**
 * Builds the local-file web view of a card template for the night-mode widget set; the view is the plain LocalFileWebView.
 */
public class NMLocalFileWebViewViewParser extends NMBaseViewParser<LocalFileWebView> {

    @Override
    public LocalFileWebView createView(Context context) {
        return new LocalFileWebView(context);
    }
}
