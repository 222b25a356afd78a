package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newslist.data.YoukuVideoCard;

/**
 * Opens the Youku version of a video: in the Youku app when it is installed, else (when allowed)
 * its Youku web page; and reports that it was opened.
 */
public final class YoukuHelper {
    public static final String TAG = "YoukuHelper";

    private static final YoukuHelper INSTANCE = new YoukuHelper();

    private YoukuHelper() {
    }

    public static YoukuHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Told whether the video opened, with how ("open_youku_from_app", "open_youku_from_h5") or
     * why not.
     */
    public interface Callback {
        void onClick(boolean success, String open_youku_code);
    }

    /**
     * Opens the video in the Youku app, or with allowH5 its web page (from an Activity only).
     */
    public void openYouku(Context context, YoukuVideoCard card, Callback callback, boolean allowH5) {
        if (card == null) {
            callback.onClick(false, "no_youku_info");
            return;
        }
        if (!TextUtils.isEmpty(card.urlAndroid) && AppInfoUtils.isPackageInstalled("com.youku.phone")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(card.urlAndroid));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                callback.onClick(true, "open_youku_from_app");
                return;
            } catch (ActivityNotFoundException e) {
                LogUtils.logWarning(TAG, "no app for " + card.urlAndroid);
            }
        }
        if (allowH5 && !TextUtils.isEmpty(card.h5) && context instanceof Activity) {
            String url = card.h5.indexOf("http") != 0 ? "https://" + card.h5 : card.h5;
            YdWebViewActivity.launchActivity((Activity) context, card.title, true, url);
            callback.onClick(true, "open_youku_from_h5");
            return;
        }
        callback.onClick(false, "open_youku_failed");
    }

    /**
     * Reports that the video (title, of the document docId) was opened in the app or on the web.
     */
    public void reportOpenYouku(String title, String docId, boolean fromApp) {
        ContentValues extra = new ContentValues(2);
        extra.put("title", title);
        extra.put("open_detail", fromApp ? "app" : "h5");
        new UserActionReporter.ActionBuilder(3187)
                .setPage(34)
                .setDocId(docId)
                .addContextValues(extra)
                .send();
    }
}
