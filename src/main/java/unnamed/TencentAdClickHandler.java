/*
 * Handles clicks on type 1 ad cards. It rebuilds the click URL with the latest touch data, records
 * the click, then either asks for download data or just fires the URL. For interact type 1, the
 * URL goes through TencentAdTracker.trackDownload, and its callback stores any returned action URL
 * and download data on the card. It then chooses between install, download from a known path, or
 * offering a new download. The download helper is made once in the constructor and performs every
 * install and download.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.TencentAdData;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.UUID;

public class TencentAdClickHandler implements AdClickHandler{
    private Context context;
    private AdvertisementCard card;
    private TencentAdData data;
    private AdClickHandler2 downloadHelper;

    public TencentAdClickHandler(Context context, AdvertisementCard card, TencentAdData data) {
        this.context = context;
        this.card = card;
        this.data = data;
        downloadHelper = getDownloadHelper(card);
    }

    public AdClickHandler2 getDownloadHelper(AdvertisementCard card) {
        if (downloadHelper == null) {
            downloadHelper = AdClickHandler2.create(card);
        } else {
            downloadHelper.update(card);
        }

        return downloadHelper;
    }

    @Override
    public boolean handleClick() {
        // thirdAdClickUrl is the template each time, so the click URL is refilled from the current
        // touch data on every click instead of from a URL that was already filled.
        card.setClickUrl(AdTracker2.create(card).replaceMacros(card.thirdAdClickUrl, data));
        AdImpressionTracker.trackClick(card, true, UUID.randomUUID().toString(), data.getClickData());

        // Cards whose type is not 1 fall through and report the click as not handled.
        if (ThirdAdData.getAdType(card) == 1) {
            if (card.interactType == 1) {
                TencentAdTracker.trackDownload(card.getClickUrl(), new TencentAdTracker.DownloadCallback() {
                    @Override
                    public void onDownloadData(TencentAdData.DownloadData data) {
                        // Only a non-empty action URL updates card.actionUrl and the download
                        // data; otherwise the previous values stay, but the download state is
                        // still handled.
                        if (data != null && !TextUtils.isEmpty(data.getActionUrl())) {
                            card.actionUrl = data.getActionUrl();
                            TencentAdClickHandler.this.data.setDownloadData(data);
                            card.thirdAdData = TencentAdClickHandler.this.data;
                        }
                        handleDownloadState();
                    }
                });

                // Returns true at once; install or download happens later from the callback. If
                // the click URL is empty, trackDownload sends nothing and that callback never
                // runs.
                return true;
            } else if (downloadHelper.canDownload(context)) {
                AdTracker2.create(card).trackUrl(card.getClickUrl(), false);

                return true;
            }
        }

        return false;
    }

    private void handleDownloadState() {
        // An installed package takes priority: status 102 is set and the helper installs, with no
        // download.
        if (AdImpressionTracker.isInstalled(card.getPackageName(), context)) {
            card.setDownloadStatus(102);
            downloadHelper.install(context);
        } else {
            String path = AdDownloadStatus.getDownloadPath(card);

            // A non-empty path from AdDownloadStatus sets status 101 and starts the download from
            // that path.
            if (!TextUtils.isEmpty(path)) {
                card.setDownloadStatus(101);
                AdDownloadStatus.startDownload(context, path, card, 1);
            } else {
                // With no path, the card's cache entry is cleared and status and progress are
                // reset to 0 before a new download is offered.
                AdCacheHelper.clearCache(AdCacheHelper.getCache(card));
                card.setDownloadStatus(0);
                card.setDownloadProgress(0);

                showDownloadConfirm();
            }
        }
    }

    private void showDownloadConfirm() {
        SimpleDialog.ButtonListener positiveListener = new SimpleDialog.ButtonListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                downloadHelper.download(context, 1, null);
                dialog.dismiss();
            }
        };

        // On a wifi network the download starts at once after a toast. On any other network a
        // two-button dialog asks first: the left button only dismisses it, and the right button
        // starts the download and then dismisses it.
        if ("wifi".equalsIgnoreCase(NetTypeUtil.getNetworkType())) {
            ToastUtil2.show("\u7acb\u5373\u4e0b\u8f7d", true);
            downloadHelper.download(context, 1, null);
        } else {
            (new SimpleDialog.Builder()).setLeftText("\u53d6\u6d88")
                    .setRightText("\u7ee7\u7eed")
                    .setMessage("\u60a8\u5f53\u524d\u5904\u4e8e\u975ewifi\u73af\u5883\u4e0b\uff0c\u4e0b\u8f7d\u5c06\u6d88\u8017\u60a8\u7684\u6570\u636e\u6d41\u91cf")
                    .setListener(positiveListener)
                    .create(context)
                    .show();
        }
    }
}
