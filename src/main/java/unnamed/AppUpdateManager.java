package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.util.RefreshControlUtil;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.json.JSONObject;

import retrofit2.http.GET;

/**
 * The app's own update check, download and install, with the listener types of the update flow.
 * A check asks the server for its newest version (app/check-update); a newer one than this build
 * is kept (client_update_pkg_version_code, client_update_pkg_url) and, over a screen, offered in
 * the upgrade popup, whose button downloads it; from a service it downloads at once. The package
 * is saved where the server's upgrade action saves it (UpdateActionHandler), and a saved one is
 * installed.
 */
public class AppUpdateManager {

    /** This build's version code. */
    private static final int VERSION_CODE = 53201;

    /** The server's newest version: version_code and url, the package's address. */
    public interface UpdateApi {
        @GET("app/check-update")
        io.reactivex.Observable<JSONObject> checkUpdate();
    }

    /**
     * Told how a package download goes; showNotification says whether the user sees it.
     */
    public interface UpdateListener {
        void onStart(boolean showNotification);

        void onCancelled(boolean showNotification);

        void onFinished(String path, boolean showNotification);

        void onFailed(boolean showNotification);

        void onProgress(int progress, boolean showNotification);
    }

    /**
     * Told how an update goes, for a popup; auto says whether it started without the user.
     */
    public interface Callback {
        void onStart(boolean auto);

        void onProgress(int total, boolean auto);

        void onFinish(boolean auto);

        void onSuccess(String apk, boolean auto);

        void onFail(boolean auto);
    }

    private final Context context;
    private Callback callback;
    private final boolean showNotification;
    private final boolean auto;

    public AppUpdateManager(Context context, Callback callback, boolean showNotification, boolean auto) {
        this.context = context;
        this.callback = callback;
        this.showNotification = showNotification;
        this.auto = auto;
    }

    public void check() {
        checkForUpdate(false);
    }

    /**
     * @param force whether the check was asked for (a retry, the version row) rather than due;
     *              either way it runs now and starts the check interval again
     */
    public void checkForUpdate(boolean force) {
        RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.CHECK_UPDATE);
        ServiceCache.create(UpdateApi.class).checkUpdate()
                .compose(RxSchedulers.<JSONObject>applySchedulers())
                .compose(RxSchedulers.<JSONObject>applyResultCheck())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        onChecked(json);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.logThrowable(throwable);
                    }
                });
    }

    private void onChecked(JSONObject json) {
        int versionCode = json.optInt("version_code");
        String url = json.optString("url");
        if (versionCode <= VERSION_CODE || TextUtils.isEmpty(url)) {
            return;
        }
        KeyValueStore.putInt("client_update_pkg_version_code", versionCode);
        KeyValueStore.putString("client_update_pkg_url", url);
        KeyValueStore.putBoolean("client_update_pkg_download_available", true);
        KeyValueStore.putBoolean("client_update_pkg_install_available", false);
        if (context instanceof Activity) {
            UpgradePopup popup = new UpgradePopup((Activity) context, new UpgradePopup.ClickListener() {
                @Override
                public void onClick(View v) {
                    downloadPackage();
                }
            });
            if (callback == null) {
                callback = popup;
            }
            popup.show();
        } else {
            downloadPackage();
        }
    }

    /** Downloads the package the last check found. */
    public void downloadPackage() {
        final String url = KeyValueStore.getString("client_update_pkg_url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UpdateActionHandler files = new UpdateActionHandler();
        ImageRequest request = new ImageRequestBuilder().setUrl(url)
                .setDirectory(files.getDownloadDir())
                .setFileName(files.getDownloadFileName())
                .setForceDownload(true)
                .build();
        FileDownloadEngine.instance.get().load(request, new FileDownloadListener() {
            @Override
            public void onStart(String imageUrl, long currentBytes, long totalBytes, float progress) {
                DownloadNotifier2.getInstance().cancelFinished();
                if (callback != null) {
                    callback.onStart(auto);
                }
            }

            @Override
            public void onProgress(String imageUrl, long currentBytes, long totalBytes, float progress) {
                if (showNotification) {
                    DownloadNotifier2.getInstance().updateProgress((int) (progress * 100));
                }
                if (callback != null) {
                    callback.onProgress((int) progress, auto);
                }
            }

            @Override
            public void onFinished(String imageUrl, File file) {
                KeyValueStore.putBoolean("client_update_pkg_download_available", false);
                KeyValueStore.putBoolean("client_update_pkg_install_available", true);
                if (showNotification) {
                    DownloadNotifier2.getInstance().startInstall(file.getAbsolutePath());
                } else {
                    DownloadNotifier2.getInstance().showFinished(file.getAbsolutePath());
                }
                if (callback != null) {
                    callback.onFinish(auto);
                    callback.onSuccess(file.getAbsolutePath(), auto);
                }
            }

            @Override
            public void onFailed(String imageUrl, String reason) {
                if (showNotification) {
                    DownloadNotifier2.getInstance().showFailed();
                }
                if (callback != null) {
                    callback.onFail(auto);
                }
            }
        });
    }

    /** Hands the downloaded package to the installer. */
    public void installPackage() {
        UpdateActionHandler files = new UpdateActionHandler();
        AdDownloadStatus.installApk(new File(files.getDownloadDir(), files.getDownloadFileName()).getPath(),
                context, !(context instanceof Activity));
    }
}
