package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

/**
 * Downloads a file a web page offers through the system download manager, into the public
 * downloads folder.
 */
public final class WebFileDownloader {

    /**
     * Hears the id the download manager gave the download.
     */
    public interface DownloadCompleteListener {
        void onDownloadStarted(long downloadId);
    }

    private WebFileDownloader() {
    }

    /**
     * @param showNotification whether the download shows in the notifications, also once complete
     * @param toast            shown when the download starts; null for none
     */
    public static void startDownload(Context context, String url, String mimeType, boolean showNotification,
                                     DownloadCompleteListener listener, String toast) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || TextUtils.isEmpty(url)) {
            return;
        }
        String fileName = URLUtil.guessFileName(url, null, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        request.setTitle(fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(showNotification
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_HIDDEN);
        long id = manager.enqueue(request);
        if (listener != null) {
            listener.onDownloadStarted(id);
        }
        if (!TextUtils.isEmpty(toast)) {
            ToastUtil2.show(context, toast);
        }
    }
}
