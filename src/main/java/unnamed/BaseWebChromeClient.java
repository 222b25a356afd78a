package unnamed;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * The chrome client of the app's web views: the page's console messages go to the log under the
 * client's tag. Old web views (before Android 5) ask openFileChooser for a file to upload; no file
 * is picked unless a subclass picks one.
 */
public class BaseWebChromeClient extends WebChromeClient {
    protected final String tag;

    public BaseWebChromeClient(String tag) {
        this.tag = tag;
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        if (message != null) {
            LogWrapper.logDebug(tag, message.message() + " (" + message.sourceId() + ":" + message.lineNumber() + ")");
        }
        return super.onConsoleMessage(message);
    }
}
