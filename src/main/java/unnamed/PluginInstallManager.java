/*
 * Drives an install-on-demand flow for one plugin at a time, keeping all of its state in static
 * fields shared by its methods. tryInstall returns true if RePlugin already has the plugin.
 * Otherwise it records the listener, plugin name and activity, asks PluginDownloadManager to
 * download, and shows a progress dialog. onStart and onProgress, fed by the download, ignore any
 * plugin other than pendingPlugin and recreate the dialog when needed while the activity is alive.
 * notifyInstalled then hands the result to the listener once, on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.ui.widgets.dialog.DownLoadDialog;

import java.lang.ref.WeakReference;

public class PluginInstallManager {
    private static final String TAG = PluginInstallManager.class.getSimpleName();
    private static WeakReference<Activity> activityRef;
    private static DownLoadDialog dialog;
    /**
     * True from the moment a dialog is created; set false when the user taps cancel or hide, and
     * passed as the argument of InstallListener.onSuccess.
     */
    private static boolean pending = true;
    /**
     * Last id given by onStart or onProgress; the dialog's cancel button passes it to
     * cancelDownload.
     */
    private static String pendingId;
    private static String pendingPlugin;
    private static InstallListener installListener;

    /**
     * 创建一个弹窗
     */
    private static DownLoadDialog createDialog(Activity activity) {
        // Only one dialog is kept: a showing one is dismissed before its replacement is created,
        // and pending is reset for the new dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new DownLoadDialog(activity);
        pending = true;
        dialog.setOnActionListener(new DownLoadDialog.OnActionListener() {
            @Override
            public void onCancelClick() {
                cancelDownload(pendingId);
                pending = false;
            }

            @Override
            public void onHideClick() {
                pending = false;
            }
        });
        return dialog;
    }

    public static void onStart(String plugin, String id) {
        // Needs a non-empty id and the same plugin that tryInstall is waiting for; events for
        // other plugins are ignored.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(plugin) || !TextUtils.equals(plugin, pendingPlugin)) {
            return;
        }
        pendingId = id;
        // A dialog is created and shown only when none exists yet and the activity still lives;
        // otherwise an existing dialog is reset to unfinished at 0 progress.
        if (dialog == null && !isActivityGone(activityRef)) {
            dialog = createDialog(activityRef.get());
            dialog.show();
            dialog.setFinished(false);
            dialog.setProgress(0.0F);
        } else if (dialog != null) {
            dialog.setFinished(false);
            dialog.setProgress(0.0F);
        }

    }

    public static void onProgress(String plugin, float progress, String id) {
        if (TextUtils.isEmpty(plugin) || !TextUtils.equals(plugin, pendingPlugin)) {
            return;
        }
        pendingId = id;
        if (dialog == null && !isActivityGone(activityRef)) {
            dialog = createDialog(activityRef.get());
            dialog.show();
            dialog.setProgress(progress);
        } else if (dialog != null && !isActivityGone(activityRef)) {
            dialog.setProgress(progress);
        }
        // Progress of exactly 100 is a finished download: the dialog says so, and the listener
        // hears the install's result from notifyInstalled.
        if (progress == 100.0F && dialog != null) {
            dialog.setFinished(true);
        }
    }

    public static void onComplete() {
    }

    public static void notifyInstalled(String installedPlugin) {
        if (TextUtils.isEmpty(installedPlugin) || !TextUtils.equals(installedPlugin, pendingPlugin)) {
            return;
        }
        // Posted to the main looper to meet the @UiThread contract; installListener is checked
        // again inside because an earlier posted run may already have delivered and cleared it, so
        // the listener hears onSuccess at most once.
        if (installListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (installListener != null) {
                        installListener.onSuccess(pending);
                        installListener = null;
                    }
                }
            });
        }
    }

    public static void onCancel(String plugin) {
        if (TextUtils.isEmpty(plugin)) {
            return;
        }
        if (!isActivityGone(activityRef)) {
            // createDialog dismisses a showing dialog and puts an unshown one at 0 progress in its
            // place; clearing activityRef afterwards makes isActivityGone true, so onProgress
            // stops updating the dialog.
            createDialog(activityRef.get()).setProgress(0.0F);
        }
        activityRef = null;
    }

    public static void cancelDownload(String plugin) {
        if (TextUtils.isEmpty(plugin)) {
            return;
        }

        LogUtils.logWarning(TAG, "onCancel");
        PluginDownloadManager.getInstance().cancelDownloads(plugin);
    }

    public static boolean tryInstall(Activity activity, String plugin, InstallListener listener) {
        if (TextUtils.isEmpty(plugin) || activity == null) {
            return false;
        }
        /*是否安装*/
        if (RePlugin.isPluginInstalled(plugin)) {
            return true;
        }
        installListener = listener;
        pendingPlugin = plugin;
        activityRef = new WeakReference<>(activity);
        /*安装*/
        if (PluginDownloadManager.getInstance().downloadPendingPlugin(plugin, true)) {
            createDialog(activity).show();
        } else {
            ToastUtil2.show("组件暂时不可用,请稍后重试", false);
            installListener = null;
        }
        // false means not installed yet, both when the download started and when it could not; the
        // outcome arrives later through the listener.
        return false;
    }

    /**
     * activity是否销毁了
     */
    public static boolean isActivityGone(WeakReference<Activity> activity) {
        if (activity == null || activity.get() == null) {
            return true;
        }
        // A cleared reference counts as gone; isDestroyed is checked only on API 17 and later,
        // where it exists.
        return (activity.get().isFinishing()) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.get().isDestroyed());
    }

    public interface InstallListener {
        @UiThread
        void onSuccess(boolean userClickCancel);

        @UiThread
        void onError(boolean installFail);
    }

}
