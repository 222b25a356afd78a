/*
 * Listens to a file download and, once it finishes, either shows a toast with the saved path or
 * tries to install the APK. Before installing, it reads the archive's package name through
 * PackageManager. It deletes the file instead of installing when that name contains any of five
 * listed substrings. The start, progress, pause, retry, cancel and failure callbacks do nothing
 * here.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.wellatro.news.R;

import java.io.File;

/**
 * 下载完成回调
 */
public class ApkDownloadCallback implements FileDownloadListener {

    private Context context;
    /**
     * Fixed at construction; it decides whether onFinished installs the file or only reports its
     * location.
     */
    private boolean installAfterDownload;

    public ApkDownloadCallback(Context context, boolean installAfterDownload) {
        this.context = context;
        this.installAfterDownload = installAfterDownload;
    }

    @Override
    public void onStart(String url, long downloadedBytes, long totalBytes, float progress) {

    }

    @Override
    public void onProgress(String url, long downloadedBytes, long totalBytes, float progress) {

    }

    @Override
    public void onPause(String url) {

    }

    @Override
    public void onRetry(String url, long downloadedBytes, long totalBytes, float old_progress) {

    }

    @Override
    public void onCancel(String url) {

    }

    /**
     * With installAfterDownload false, the absolute path is put into the template_download_success
     * string with String.format and shown as a toast. With it true, the file goes to installApk
     * with the stored context.
     */
    @Override
    public void onFinished(String url, File file) {
        if (!installAfterDownload) {
            ToastUtil2.show(String.format(ResourceUtils.getStringById(R.string.template_download_success), file.getAbsolutePath()), true);
        } else {
            installApk(file.getAbsolutePath(), context);
        }
    }

    @Override
    public void onFailed(String url, String error) {

    }

    /**
     * 安装apk文件
     */
    public void installApk(final String apkPath, Context context) {
        // Installs only when isSafeApk returns true; otherwise the downloaded file is removed.
        if (isSafeApk(context, apkPath)) {
            ApkInstaller.install(apkPath, context, true);
        } else {
            try {
                // Any exception from delete is printed and swallowed, so a failed deletion does
                // not reach the caller.
                new File(apkPath).delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false for an empty path or a missing file. Otherwise it returns true unless a
     * package name was read and it is on the block list. An archive that PackageManager cannot
     * parse gives a null PackageInfo and so is still treated as installable.
     */
    private boolean isSafeApk(Context context, String path) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            PackageInfo pkg = parseApkPackage(context, path);
            String packageName = pkg == null ? null : pkg.packageName;
            return TextUtils.isEmpty(packageName) || !isBlockedPackage(packageName);
        }
        return false;
    }

    /**
     * Substring match, so any package name that merely contains one of the five prefixes is
     * blocked as well.
     */
    private boolean isBlockedPackage(String packageName) {
        return !TextUtils.isEmpty(packageName) && (packageName.contains("com.ss.android") || packageName.contains("com.netease.newsreader") || packageName.contains("com.UCMobile")
                || packageName.contains("com.tencent.reading") || packageName.contains("com.tencent.news"));
    }

    private PackageInfo parseApkPackage(Context context, String path) {
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Passed unchanged to getPackageArchiveInfo; any Throwable from the call is printed
            // and a null PackageInfo is returned.
            int flag = 16384;
            packageInfo = pm.getPackageArchiveInfo(path, flag);
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return packageInfo;
    }
}
