package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.util.PopupTipsManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads the apps of download ads. A download runs through FileDownloadEngine into the ad apk
 * directory; the card's status and progress follow it (2 downloading, 4 paused, 101 downloaded,
 * 16 failed, 0 removed), and each change is posted as a sticky AdDownloadEvent. The ads with a
 * download in this run are kept, in the order started, for the download manager screen.
 */
public class AdDownloadManager {

    /** The ids of the ads whose app is downloading. */
    public static final List<Long> downloadingAids = Collections.synchronizedList(new ArrayList<Long>());

    private static final AdDownloadManager INSTANCE = new AdDownloadManager();

    /** The ads with a download, by their download url; guarded by the class. */
    private static final Map<String, AdvertisementCard> downloads = new LinkedHashMap<>();

    public static AdDownloadManager getInstance() {
        return INSTANCE;
    }

    /** Drops the ad's download from the list, once it failed or was cancelled elsewhere. */
    public void removeTask(AdvertisementCard card) {
        if (card == null) {
            return;
        }
        synchronized (AdDownloadManager.class) {
            downloads.remove(card.actionUrl);
        }
        downloadingAids.remove(Long.valueOf(card.getAid()));
    }

    /** Pauses the ad's running download, or starts it again. */
    public static void startDownload(AdvertisementCard card) {
        if (card == null || TextUtils.isEmpty(card.actionUrl)) {
            return;
        }
        if (FileDownloadEngine.Holder.getInstance().isDownloading(card.actionUrl)) {
            FileDownloadEngine.Holder.getInstance().pause(card.actionUrl);
        } else {
            startDownload(AppContext.get(), card, 0, null);
        }
    }

    /**
     * Starts downloading the ad's app (card.actionUrl). source tells where it was started;
     * listener, if given, is told how the download goes as well.
     */
    public static void startDownload(Context context, final AdvertisementCard card, int source,
                                     final FileDownloadListener listener) {
        if (card == null || TextUtils.isEmpty(card.actionUrl)) {
            return;
        }
        final String url = card.actionUrl;
        synchronized (AdDownloadManager.class) {
            downloads.put(url, card);
        }
        if (!downloadingAids.contains(card.getAid())) {
            downloadingAids.add(card.getAid());
        }
        update(card, 2, card.getDownloadProgress());
        ImageRequest request = new ImageRequestBuilder()
                .setUrl(url)
                .setDirectory(apkDirectory())
                .setFileName(CachePathUtil.getFileName(url, 0, ".apk"))
                .setForceDownload(true)
                .build();
        FileDownloadEngine.Holder.getInstance().download(request, new FileDownloadListener() {
            @Override
            public void onProgress(String u, long currentBytes, long totalBytes, float progress) {
                update(card, 2, (int) progress);
                if (listener != null) {
                    listener.onProgress(u, currentBytes, totalBytes, progress);
                }
            }

            @Override
            public void onPause(String u) {
                downloadingAids.remove(Long.valueOf(card.getAid()));
                update(card, 4, card.getDownloadProgress());
                if (listener != null) {
                    listener.onPause(u);
                }
            }

            @Override
            public void onCancel(String u) {
                downloadingAids.remove(Long.valueOf(card.getAid()));
                if (listener != null) {
                    listener.onCancel(u);
                }
            }

            @Override
            public void onComplete(String u, File file) {
                downloadingAids.remove(Long.valueOf(card.getAid()));
                update(card, 101, 100);
                if (listener != null) {
                    listener.onComplete(u, file);
                }
            }

            @Override
            public void onFailed(String u, String reason) {
                downloadingAids.remove(Long.valueOf(card.getAid()));
                update(card, 16, 0);
                if (listener != null) {
                    listener.onFailed(u, reason);
                }
            }
        });
    }

    /** Removes the ad's download: it stops, its file is deleted and it leaves the list. */
    public static void removeDownload(Context context, AdvertisementCard card, int source) {
        if (card == null || TextUtils.isEmpty(card.actionUrl)) {
            return;
        }
        FileDownloadEngine.Holder.getInstance().cancel(card.actionUrl, null, false);
        new File(apkDirectory(), CachePathUtil.getFileName(card.actionUrl, 0, ".apk")).delete();
        INSTANCE.removeTask(card);
        update(card, 0, 0);
    }

    /**
     * Drops the paused downloads from the list: the one of url, or all of them when url is null.
     */
    public static void clearPending(String url) {
        synchronized (AdDownloadManager.class) {
            List<String> paused = new ArrayList<>();
            for (Map.Entry<String, AdvertisementCard> entry : downloads.entrySet()) {
                if (entry.getValue().getDownloadStatus() == 4 && (url == null || url.equals(entry.getKey()))) {
                    paused.add(entry.getKey());
                }
            }
            for (String key : paused) {
                downloads.remove(key);
            }
        }
    }

    /** The ads with a download, in the order their downloads started. */
    public static ArrayList<AdvertisementCard> getDownloadAds(Context context) {
        synchronized (AdDownloadManager.class) {
            return new ArrayList<>(downloads.values());
        }
    }

    /** Offers to download the app of the ad tip. */
    public static void showPopupTip(final Activity activity, final AdvertisementCard tip) {
        if (activity == null || activity.isFinishing() || tip == null) {
            return;
        }
        new SimpleDialog.Builder()
                .setMessage(tip.title)
                .setCancelText(activity.getString(R.string.cancel))
                .setConfirmText(activity.getString(R.string.ad_popup_download))
                .setListener(new SimpleDialog.OnButtonClickListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        startDownload(activity, tip, 0, null);
                    }
                })
                .create(activity)
                .show();
        PopupTipsManager.getInstance().onPopupShown();
    }

    private static String apkDirectory() {
        return CachePathUtil.getRootPath() + "/ad_apks";
    }

    private static void update(AdvertisementCard card, int status, int progress) {
        card.setDownloadStatus(status);
        card.setDownloadProgress(progress);
        EventBus.getDefault().postSticky(new AdDownloadEvent(card.actionUrl, card.getPackageName(), status,
                progress, false));
    }
}
