/*
 * Starts ad downloads from a URL or an ad click. handleAdClick wraps the URL in an
 * AdvertisementCard and hands it to ApkDownloader, either as a direct APK download or as a generic
 * action. downloadWithConfirm asks for confirmation in a dialog only on a mobile network. It then
 * calls startDownload, which queues the fetch on the shared FileDownloadEngine from a background
 * thread. DownloadListener2 acts only on completion, passing the cached file and the original list
 * position to AdDownloadStatus.install.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.io.File;

public class AdDownloader {

    /**
     * Empty desc and apkname are filled from the name ApkDownloader derives from the URL; for
     * example, an empty apkname with a derived name of game becomes game.apk. An empty url does
     * nothing, and every path returns false.
     */
    public static boolean handleAdClick(Context context, String url, String desc, String apkname, String reportUrl) {
        if (!TextUtils.isEmpty(url)) {
            AdvertisementCard advertisementCard = new AdvertisementCard();
            advertisementCard.summary = "";
            advertisementCard.actionUrl = url;
            String name = ApkDownloader.getNameFromUrl(url);
            if (TextUtils.isEmpty(desc)) {
                desc = name;
            }
            if (TextUtils.isEmpty(apkname)) {
                apkname = name + ".apk";
            }
            // Only URLs ending exactly in .apk are downloaded directly; anything else, including
            // an .apk URL followed by a query string, goes through handleAction.
            if (url.endsWith(".apk")) {
                ApkDownloader.downloadApk(context, advertisementCard, desc, apkname, false, -1);
            } else {
                ApkDownloader.handleAction(context, advertisementCard, false, true, -1);
            }
        }
        return false;
    }

    /**
     * The dialog appears only for an Activity that is not finishing; with any other Context
     * nothing is shown and the callback never fires, so the download never starts.
     */
    static void showDownloadConfirm(Context context, SimpleDialog.DialogListener callback) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder()
                    .setMessage(context.getString(R.string.ad_tip_download_auto))
                    .setCancelText(context.getString(R.string.ad_cancel))
                    .setConfirmText(context.getString(R.string.ad_ok))
                    .setListener(callback);
            builder.create(context).show();
        }
    }

    public static void downloadWithConfirm(final Context context, final String url, final int position) {
        // On a mobile network the download starts only after the user confirms; on any other
        // network it starts at once.
        if (NetworkUtil.isMobileNetwork()) {
            showDownloadConfirm(context, new SimpleDialog.DialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    startDownload(context, url, position);
                }
            });
        } else {
            startDownload(context, url, position);
        }
    }

    private static void startDownload(Context context, final String url, final int position) {
        final FileDownloadEngine downloader = FileDownloadEngine.Holder.getInstance();
        File imageLocalCacheFile = FileDownloadEngine.Holder.getInstance().getCachedFile(url, false);
        // The toast appears only when no cached file exists and the URL is not already
        // downloading; this is decided on the calling thread, before the background task checks
        // isDownloading again.
        boolean willDownload = imageLocalCacheFile == null || !imageLocalCacheFile.exists();
        if (willDownload && !downloader.isDownloading(url)) {
            ToastUtil2.show("开始下载", true);
        }

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked again on the background thread so that a download already running for
                // this URL is not started a second time.
                if (!downloader.isDownloading(url)) {
                    ImageRequest request = new ImageRequestBuilder().url(url).build();
                    downloader.download(request, new DownloadListener2(context, position));
                }
            }
        });
    }

    static class DownloadListener2 implements DownloadCallback {

        private Context context;
        private int position;

        public DownloadListener2(Context context, int position) {
            this.context = context;
            this.position = position;
        }

        @Override
        public void onStart(String url, long alreadyDone, long total, float percent) {

        }

        @Override
        public void onProgress(String url, long alreadyDone, long total, float percent) {

        }

        @Override
        public void onPending(String url) {

        }

        @Override
        public void onPause(String url, long alreadyDone, long total, float percent) {

        }

        @Override
        public void onCancel(String url) {

        }

        @Override
        public void onComplete(String url, File cacheFile) {
            try {
                // Looks the file up in the cache again by URL instead of using cacheFile, and
                // installs only if it exists; any exception is printed, not rethrown.
                File file = FileDownloadEngine.Holder.getInstance().getCachedFile(url, false);
                if (file != null && file.exists()) {
                    String path = file.getAbsolutePath();
                    AdDownloadStatus.install(context, path, null, position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(String s, String s1) {

        }
    }

}
