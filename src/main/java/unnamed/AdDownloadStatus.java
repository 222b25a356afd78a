package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

import java.io.File;

/**
 * The downloaded APKs of app ads: where an ad's APK lies once downloaded, starting its download,
 * and handing an APK to the package installer.
 */
public final class AdDownloadStatus {

    private AdDownloadStatus() {
    }

    /** The downloaded APK of the ad, or null while there is none. */
    public static String getApkPath(AdvertisementCard card) {
        if (card == null || TextUtils.isEmpty(card.actionUrl)) {
            return null;
        }
        File file = new File(CachePathUtil.getRootPath() + "/ad_apks", CachePathUtil.getFileName(card.actionUrl, 0, ".apk"));
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /** The address the ad's APK downloads from. */
    public static String getDownloadPath(AdvertisementCard card) {
        return card == null ? null : card.actionUrl;
    }

    /** Downloads the APK at url for the ad; source tells where the download was started. */
    public static void startDownload(Context context, String url, AdvertisementCard card, int source) {
        if (card == null || TextUtils.isEmpty(url)) {
            return;
        }
        card.actionUrl = url;
        AdDownloadManager.startDownload(context, card, source, null);
    }

    /** Hands the ad's downloaded APK to the installer; the card shows it is installing. */
    public static void install(Context context, String path, AdvertisementCard card, int source) {
        if (card != null) {
            card.setDownloadStatus(101);
        }
        installApk(path, context, !(context instanceof android.app.Activity));
    }

    /** Same as installApk: the APK at path is done and goes to the installer. */
    public static void markDownloaded(String path, Context context, boolean newTask) {
        installApk(path, context, newTask);
    }

    /**
     * Opens the package installer on the APK at path; newTask when context is not an activity.
     */
    public static void installApk(String path, Context context, boolean newTask) {
        if (TextUtils.isEmpty(path) || context == null || !new File(path).exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(new File(path));
        } else {
            uri = FileProvider.getUriForFile(context,
                    FileProviderAuthority.getAuthority(context, "ImagePickerProvider"), new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installer on the device
        }
    }
}
