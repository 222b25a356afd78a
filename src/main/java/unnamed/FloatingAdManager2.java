/*
 * Static coordinator for floating ads. updateAds marks stored ads missing from a new batch as
 * offline, saves the batch, caches its images and rebuilds the pendingAds queue from the
 * repository's valid ads. showFloatingAd takes the first queued ad whose local image exists and
 * was not shown today, and checks that the image decodes. It then attaches a FloatingAdView to the
 * activity's decor view, tracks the impression and posts FloatingAdShownEvent. Queued ads without
 * images are sent for download, and each successful download puts its card back in the queue for a
 * later call. dismissFloatingAd removes the attached view and clears the static view references.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.news.util.PopupTipsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class FloatingAdManager2 {

    /**
     * Ads waiting to be shown, in order. refreshPendingAds replaces it, prepareNextAd trims it and
     * download callbacks append to it.
     */
    private static final List<AdvertisementCard> pendingAds = new ArrayList<>();
    /**
     * floatingView and decorView are set together when an ad is attached and cleared together when
     * it is removed.
     */
    private static View floatingView;
    private static View decorView;
    /**
     * One click handler reused across shown ads; ensureHolder swaps in the current card.
     */
    private static AdClickHandler2 currentHolder;

    public static void updateAds(List<AdvertisementCard> adCards) {
        // Offline ids are computed against the stored ads before the new batch is saved.
        List<Object> offlineAds = findOfflineAdIds(adCards);
        if (offlineAds != null && !offlineAds.isEmpty()) {
            LogWrapper.logWarning("FloatingAdLog", " mark " + offlineAds + "offline");
            AdCardRepository.getInstance().markOffline(offlineAds);
        }

        if (adCards != null && !adCards.isEmpty()) {
            AdCardRepository.getInstance().saveAds(adCards);
            for (AdvertisementCard ad : adCards) {
                AdImageDownloadUtil.cacheCardImages(ad);
            }
        }
        // The queue is rebuilt from the repository after saving, so it reflects the repository's
        // valid ads at that point.
        refreshPendingAds();
        AdExposeManager.saveExposes(adCards);
    }

    /**
     * Get offline ad ids.
     *
     * @param newAds new loaded ads
     * @return a list contains offline ad ids
     */
    private static List<Object> findOfflineAdIds(List<AdvertisementCard> newAds) {
        // Example: stored aids 1, 2 and 3 with new aids 2 and 5 give [1, 3]. A null or empty new
        // list marks every stored id offline.
        List<AdvertisementCard> oldAds = AdCardRepository.getInstance().getOfflineAds();
        List<Object> result = new ArrayList<>();
        List<Long> newCardIds = new ArrayList<>();
        if (newAds != null && !newAds.isEmpty()) {
            for (AdvertisementCard newAd : newAds) {
                newCardIds.add(newAd.getAid());
            }
        }

        if (oldAds != null && !oldAds.isEmpty()) {
            for (AdvertisementCard oldAd : oldAds) {
                if (newCardIds.isEmpty() || !newCardIds.contains(oldAd.getAid())) {
                    result.add(oldAd.getAid());
                }
            }
        }
        return result;
    }

    private static AdvertisementCard prepareNextAd() {
        LogWrapper.logWarning("FloatingAdLog", "prepareFloatingAdCouldShow");
        // With nothing queued, no ad is returned now. The display ads are sent for download, and
        // successful downloads refill the queue for a later call.
        if (pendingAds.size() < 1) {
            scheduleImageDownloads(AdCardRepository.getInstance().getDisplayAds());
        } else {
            List<AdvertisementCard> ads = new ArrayList<>();
            Iterator<AdvertisementCard> iterator = pendingAds.iterator();
            while (iterator.hasNext()) {
                AdvertisementCard ad = iterator.next();
                String path = ad.getLocalImageFilePath();
                // Each ad is added to ads and taken out again if its image file exists, so ads
                // ends up holding only imageless ads, which are then downloaded. Example: queue [A
                // without image, B with image shown today, C with image not shown] drops A and B,
                // returns C, keeps C queued and downloads A's image.
                ads.add(ad);
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    ads.remove(ad);
                    final boolean shownToday = FloatingAdManager.isAdShownToday(ad);
                    if (!shownToday) {
                        scheduleImageDownloads(ads);
                        return ad;
                    }
                }
                iterator.remove();
            }
            scheduleImageDownloads(ads);
        }
        return null;
    }

    private static void scheduleImageDownloads(List<AdvertisementCard> ads) {
        LogWrapper.logWarning("FloatingAdLog", "scheduleDownloadTask : " + ads);
        // The repository's stored ads are cleared before any download is queued, even when ads is
        // null or empty.
        clearStoredAds();
        if (ads != null && !ads.isEmpty()) {
            for (int i = 0; i < ads.size(); i++) {
                final AdvertisementCard card = ads.get(i);
                final String url = card.getImageUrl();
                final String path = buildImagePath(url);

                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {

                    ImageDownloader.getInstance()
                            .download(url, path, new ImageDownloader.DownloadCallback() {

                                @Override
                                public void onSuccess(String url, String path) {
                                    LogWrapper.logWarning("FloatingAdLog", "Download image successfully for url " + url);
                                    if (new File(path).exists()) {
                                        AdCardRepository.getInstance().updateLocalImagePath(url, path);
                                        // The card joins the queue only once its file exists, so
                                        // prepareNextAd can pick it on a later call.
                                        pendingAds.add(card);
                                    }
                                }

                                @Override
                                public void onFailure(String url) {
                                    LogWrapper.logWarning("FloatingAdLog", "Download image failed for url " + url);
                                }
                            });
                }
            }
        }
    }

    public static void refreshPendingAds() {
        // Clearing first drops any ads added by earlier download callbacks. A null list leaves the
        // queue empty.
        pendingAds.clear();
        List<AdvertisementCard> allAds = AdCardRepository.getInstance().getValidAds();
        if (allAds != null) {
            pendingAds.addAll(allAds);
        }

    }

    private static String buildImagePath(String imageUrl) {
        // Images go in a floating_ad folder under the cache directory, named from the encoded URL.
        String fileName = CachePathUtil.encodeName(imageUrl, 0, null);
        String extName = CachePathUtil.getCacheDirectory() + "/" + "floating_ad";
        return extName + "/" + fileName;
    }

    public static AdvertisementCard showFloatingAd(final Activity activity) {
        LogWrapper.logWarning("FloatingAdLog", "showFloatingAd");

        if (activity == null || activity.isFinishing()) {
            return null;
        }

        final AdvertisementCard card = prepareNextAd();

        if (card == null) {
            return null;
        }

        LogWrapper.logWarning("FloatingAdLog", "show Ad Card " + card);

        // prepareNextAd only checked that the file exists. A file that fails to decode is passed
        // to removeLocalImage, and nothing is shown.
        if (!canDecodeImage(card.getLocalImageFilePath())) {
            LogWrapper.logDebug("FloatingAdLog", "invalid image path ");

            AdCardRepository.getInstance().removeLocalImage(card.getLocalImageFilePath());
            return null;
        }

        try {
            decorView = activity.getWindow().getDecorView();
            // The ad view is added straight to the decor view, so it covers the window. Any other
            // decor type shows nothing and returns null.
            if (decorView instanceof FrameLayout) {

                FloatingAdView.FloatingAdListener listener = new FloatingAdView.FloatingAdListener() {
                    @Override
                    public void onDismiss() {
                        dismissFloatingAd();
                    }

                    @Override
                    public void onAdClick(AdvertisementCard clickedCard) {
                        // The view closes only when the handler reports the click as handled.
                        AdClickHandler2 holder = ensureHolder(card);
                        if (holder.handleClick(activity)) {
                            dismissFloatingAd();
                        }
                    }
                };
                FloatingAdView floatView = new FloatingAdView(activity, card, listener);
                floatingView = floatView.getRootLayout();

                // FloatingAdView returns a null root when it cannot load the image, which also
                // makes this call return null.
                if (floatingView != null) {
                    ((ViewGroup) decorView).addView(floatingView);

                    AdImpressionTracker.track(card);
                    EventBus.getDefault().post(new FloatingAdShownEvent());
                    return card;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void dismissFloatingAd() {
        // clearFloatingShown runs even when no view was attached.
        if (decorView instanceof FrameLayout) {

            if (floatingView != null) {
                ((ViewManager) decorView).removeView(floatingView);
                floatingView = null;
                decorView = null;
            }
        }
        FloatingAdManager.getInstance().clearFloatingShown();
    }

    public static boolean isFloatingAdShowing() {
        // isShown also requires the view to be attached and every ancestor to be visible.
        return floatingView != null && floatingView.isShown();
    }


    private static void clearStoredAds() {
        AdCardRepository.getInstance().clearAds();
    }

    private static AdClickHandler2 ensureHolder(AdvertisementCard card) {
        if (currentHolder == null) {
            currentHolder = AdClickHandler2.create(card);
        } else {
            currentHolder.updateCard(card);
        }
        return currentHolder;
    }

    public static void onAdFeedbackSubmitted(AdvertisementCard card, String description, String reasonJson) {
        AdCardRepository.recordFeedback(description, reasonJson);
        AdCardRepository.markAdDisliked(card.getAid(), card.getTid());
        FloatingAdManager.getInstance().recordFloatingShown();
        PopupTipsManager.getInstance().onFloatingAdFeedback();
    }

    private static boolean canDecodeImage(String path) {
        boolean result = false;
        if (!TextUtils.isEmpty(path)) {
            try {
                // Decodes the full bitmap only to test it; the bitmap is not kept.
                Bitmap bm = NBSBitmapFactoryInstrumentation.decodeFile(path);
                if (bm != null) {
                    LogWrapper.logDebug("FloatingAdLog", "Image can be decoded to bitmap ");
                    result = true;
                }
            } catch (Exception e) {
                LogWrapper.logDebug("FloatingAdLog", "Helper ensure valid image meet exception : " + e.getMessage());
            }
        }
        if (!result) {
            LogWrapper.logDebug("FloatingAdLog", "Image CANNOT be decoded to bitmap !!!!");
        }
        return result;
    }
}
