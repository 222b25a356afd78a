package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Saves a link shared into the app from another app to the user's favorites. save runs the
 * request on the calling (worker) thread; getResult is then 0 on success, else the error code.
 */
public class ShareSaver extends ApiTask {

    public ShareSaver() {
        super(null);
        this.name = "save-shared-link";
    }

    /** The link and its title, as ReceiveShareService's parser gives them. */
    public void save(String url, String title) {
        request = new ApiRequest("favorite/add-link");
        request.setMethod("POST");
        // ApiRequest sends values as they are given, so the texts go encoded.
        request.putParam("title", encode(title));
        request.putParam("url", encode(url));
        setLoginRequired(true);
        run();
    }

    private static String encode(String text) {
        try {
            return text == null ? null : URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public int getResult() {
        if (exception != null) {
            return requestCode != 0 ? requestCode : -1;
        }
        return apiResult != null && apiResult.isSuccess() ? 0 : apiResult != null ? apiResult.getCode() : -1;
    }
}
