package unnamed;

import android.content.Context;

/**
 * The app's own update check, download and install, with the listener types of the update flow.
 * Updates reach this build only through the server's update action (UpdateActionHandler), which
 * downloads and installs the package itself; no update endpoint is known here, so check,
 * downloadPackage and installPackage find nothing to do.
 */
public class AppUpdateManager {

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
    private final Callback callback;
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
     * @param force whether the check runs even inside the refresh interval
     */
    public void checkForUpdate(boolean force) {
    }

    public void downloadPackage() {
    }

    public void installPackage() {
    }
}
