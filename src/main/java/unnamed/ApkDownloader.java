package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/**
 * Downloads the APK of an app ad (its actionUrl), or handles an ad whose URL is not an APK.
 */
public final class ApkDownloader {
    private ApkDownloader() {
    }

    /** The last path segment of url, without its extension. */
    public static String getNameFromUrl(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Starts the download; desc and apkName name it for the user. confirm: ask first on a mobile
     * network. source tells where it was started.
     */
    public static void downloadApk(Context context, AdvertisementCard card, String desc, String apkName,
                                   boolean confirm, int source) {
        card.setApkName(apkName);
        if (confirm && AppHelper.getInstance().isDownloadRestricted()) {
            AdDownloader.downloadWithConfirm(context, card.actionUrl, source);
        } else {
            AdDownloadManager.startDownload(context, card, source, null);
        }
    }

    /**
     * Handles the ad's URL like a tap on the ad: its app is opened when installed; otherwise, with
     * openPage, its download or its page. The click handler asks no confirmation of its own, so
     * with confirm the download waits for the user's yes on a mobile network.
     */
    public static void handleAction(final Context context, AdvertisementCard card, boolean confirm, boolean openPage,
                                    int source) {
        final AdClickHandler2 handler = AdClickHandler2.create(card);
        if (!handler.open(context) && openPage) {
            if (confirm && NetworkUtil.isMobileNetwork() && !TextUtils.isEmpty(card.getPackageName())
                    && !TextUtils.isEmpty(card.actionUrl)) {
                AdDownloader.showDownloadConfirm(context, new SimpleDialog.DialogListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        handler.handleClick(context);
                    }
                });
            } else {
                handler.handleClick(context);
            }
        }
    }
}
