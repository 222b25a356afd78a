/*
 * Downloads an app update APK from the URL in the request into an app-private "update" folder. The
 * file is named after the version code. handle stores the request data in updateInfo, which the
 * download listener and the file-name helper read later. Download events are filtered by URL and
 * passed to downloadCallback. On completion, downloadCallback updates the stored update flags,
 * marks the file as downloaded and drives the download notification.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.io.File;

public class UpdateActionHandler implements ActionHandler<UpdateActionHandler.UpdateParams> {

    private Context context;
    private UpdateParams updateInfo;

    @Override
    public void handle(ActionRequest<UpdateParams> request) {
        if (request != null) {
            updateInfo = request.getData();
            // startDownload is called only from here and always with notifyUser true, so every
            // downloadCallback method below sees showNotification true.
            startDownload(downloadCallback, true);
        }
    }

    @Override
    public void bind(RefreshData data, Context context) {
        this.context = context;
    }

    private void installPackage(String path) {
        // Records the finished package with AdDownloadStatus, then clears any earlier finished
        // notification before downloadCallback shows a new one.
        AdDownloadStatus.markDownloaded(path, context, false);
        DownloadNotifier2.getInstance().cancelFinished();
    }

    private void startDownload(final AppUpdateManager.UpdateListener listener, final boolean notifyUser) {
        // Nothing happens without a URL, so a request with no parsed data leaves no trace.
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.url)) {
            return;
        }
        String path = getDownloadDir();
        // An empty directory ends the attempt with a toast and an analytics event; no download is
        // started.
        if (TextUtils.isEmpty(path)) {
            ToastUtil2.show(R.string.download_path_error, false);
            Analytics.logEvent((Context) null, "DownloadNewVersionFail_LocalPathNull");
        } else {
            if (updateInfo.url.startsWith("http://")) {
                updateInfo.url = "https://" + updateInfo.url.substring("http://".length());
            }
            // setForceDownload(true) asks the engine to fetch again even if a file with the same
            // name exists. The name comes from getDownloadFileName.
            ImageRequest request = new ImageRequestBuilder().setUrl(updateInfo.url)
                    .setDirectory(path)
                    .setFileName(getDownloadFileName())
                    .setForceDownload(true)
                    .build();
            // Each callback acts only when the reported URL equals updateInfo.url and a listener
            // exists, so events for other downloads through the same engine are ignored.
            FileDownloadListener downloadListener = new FileDownloadListener() {

                @Override
                public void onStart(String imageUrl, long totalBytes, long downloadedBytes, float progress) {
                    if (TextUtils.equals(imageUrl, updateInfo.url) && listener != null) {
                        listener.onStart(notifyUser);
                    }
                }

                @Override
                public void onProgress(String imageUrl, long totalBytes, long downloadedBytes, float progress) {
                    if (TextUtils.equals(imageUrl, updateInfo.url) && listener != null) {
                        // Converts the fractional progress to a whole percentage. The cast
                        // truncates, so 0.456 becomes 45.
                        listener.onProgress((int)(progress * 100), notifyUser);
                    }
                }

                @Override
                public void onPause(String imageUrl) {
                    if (TextUtils.equals(imageUrl, updateInfo.url) && listener != null) {
                        // A pause is reported as a cancellation, for which downloadCallback does
                        // nothing.
                        listener.onCancelled(notifyUser);
                    }
                }

                @Override
                public void onFinished(String imageUrl, File file) {
                    if (TextUtils.equals(imageUrl, updateInfo.url) && listener != null) {
                        // A finish without a file on disk counts as a failure, so the install
                        // steps run only for a file that exists.
                        if (file == null || !file.exists()) {
                            listener.onFailed(notifyUser);
                        } else {
                            listener.onFinished(file.getAbsolutePath(), notifyUser);
                        }
                    }
                }

                @Override
                public void onFailed(String imageUrl, String reason) {
                    if (TextUtils.equals(imageUrl, updateInfo.url) && listener != null) {
                        listener.onFailed(notifyUser);
                    }
                }
            };
            FileDownloadEngine.instance.get().load(request, downloadListener);
        }
    }

    /**
     * Reacts to download events. It updates KeyValueStore flags and DownloadNotifier2;
     * showNotification selects whether progress, failure and the install prompt are shown.
     */
    private final AppUpdateManager.UpdateListener downloadCallback = new AppUpdateManager.UpdateListener() {
        @Override
        public void onStart(boolean showNotification) {
            DownloadNotifier2.getInstance().cancelFinished();
        }

        @Override
        public void onCancelled(boolean showNotification) {
        }

        @Override
        public void onFinished(String path, boolean showNotification) {
            // Flips the two stored flags together: a download is no longer pending and an install
            // is now available.
            KeyValueStore.putBoolean("client_update_pkg_download_available", false);
            KeyValueStore.putBoolean("client_update_pkg_install_available", true);

            // Runs before the notifier calls below, so the finished status is recorded before the
            // install or finished notification appears.
            UpdateActionHandler.this.installPackage(path);

            // With true, the notifier starts the install for the path; with false, it only shows a
            // finished notice.
            if (showNotification) {
                DownloadNotifier2.getInstance().startInstall(path);
            } else {
                DownloadNotifier2.getInstance().showFinished(path);
            }

        }

        @Override
        public void onFailed(boolean showNotification) {
            // Failure and progress updates are silent when showNotification is false.
            if (showNotification) {
                DownloadNotifier2.getInstance().showFailed();
            }
        }

        @Override
        public void onProgress(int progress, boolean showNotification) {
            if (showNotification) {
                DownloadNotifier2.getInstance().updateProgress(progress);
            }
        }
    };

    String getDownloadFileName() {
        // Uses the request's version code once handle has set updateInfo, and otherwise the stored
        // client_update_pkg_version_code, defaulting to 0. A version code of 512 gives
        // "yddk_512.apk".
        int versionCode = updateInfo == null ? KeyValueStore.getInt("client_update_pkg_version_code", 0) : updateInfo.versionCode;
        return "yddk_" + versionCode + ".apk";
    }

    String getDownloadDir() {
        Context context = AppContext2.get();
        String dir;
        try {
            // When the SD card check passes and the files directory is writable, the path is
            // <filesDir>/.yddk/update. Any exception is logged, and the method falls through to
            // the plain <filesDir>/update path below.
            if (CachePathUtil.isSdCardMounted()) {
                File extDir = context.getFilesDir();
                if (extDir != null && extDir.canWrite()) {
                    String cacheDir = extDir.getAbsolutePath() + File.separator + ".yddk";
                    File file = new File(cacheDir + File.separator + "update");
                    dir = ensureDir(file);
                    return dir;
                }
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }

        // Fallback path used when the check fails, when the directory cannot be written or after
        // an exception.
        File file = new File(context.getFilesDir(), "update");
        dir = ensureDir(file);
        return dir;
    }

    private String ensureDir(File file) {
        String dir = null;
        if (file != null) {
            if (!file.exists()) {
                // The result of mkdirs is not checked, so the path is returned even if the folder
                // could not be created; null is returned only for a null File.
                file.mkdirs();
            }
            dir = file.getPath();
        }
        return dir;
    }

    public static class UpdateParams implements ActionData {
        public String url;
        public int versionCode;
    }
}
