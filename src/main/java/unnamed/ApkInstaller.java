package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Opens the system installer for a downloaded APK. From Android 7.0 the file is handed over through
 * the app's "ApkInstallProvider" FileProvider.
 */
public final class ApkInstaller {

    private ApkInstaller() {
    }

    /**
     * @param newTask whether the installer starts in a new task, as it must from a service or the
     *                application context
     */
    public static void install(String apkPath, Context context, boolean newTask) {
        File file = new File(apkPath);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context,
                    FileProviderAuthority.getAuthority(context, "ApkInstallProvider"), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
    }
}
