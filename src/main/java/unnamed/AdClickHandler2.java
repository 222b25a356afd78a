package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;

/**
 * Carries out the click on one ad: opens its deeplink or its installed app, starts the download
 * of its app, or opens its landing page. A handler can be moved to another ad with
 * {@link #update(AdvertisementCard)}.
 */
public class AdClickHandler2 {

    protected AdvertisementCard card;
    private String deeplinkUrl;

    protected AdClickHandler2(AdvertisementCard card) {
        update(card);
    }

    public static AdClickHandler2 create(AdvertisementCard card) {
        return new AdClickHandler2(card);
    }

    /** A handler for the splash ad, which only opens its deeplink. */
    public static AdClickHandler2 create(SplashScreenConfig config) {
        AdClickHandler2 handler = new AdClickHandler2(null);
        handler.deeplinkUrl = config.getDeeplinkUrl();
        return handler;
    }

    public static AdClickHandler2 forCard(AdvertisementCard card) {
        return create(card);
    }

    public static AdClickHandler2 from(AdvertisementCard card) {
        return create(card);
    }

    /** Rebinds the handler to another ad. */
    public void update(AdvertisementCard card) {
        this.card = card;
        this.deeplinkUrl = card != null ? card.getDeeplinkUrl() : null;
    }

    public void updateCard(AdvertisementCard card) {
        update(card);
    }

    /**
     * Opens the deeplink. False when there is none or no installed app takes it.
     */
    public boolean openDeeplink(Context context) {
        if (context == null || TextUtils.isEmpty(deeplinkUrl)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Whether the ad's app is installed. */
    private boolean isInstalled(Context context) {
        String packageName = card != null ? card.getPackageName() : null;
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the ad's app, through its deeplink when it has one. False when the app is not
     * installed.
     */
    public boolean open(Context context) {
        if (openDeeplink(context)) {
            return true;
        }
        if (!isInstalled(context)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(card.getPackageName());
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Opens the app when it is installed, otherwise starts (or resumes) its download. */
    public void open(Context context, int sourceType, String sourcePage) {
        if (!open(context)) {
            download(context, sourceType, sourcePage);
        }
    }

    /** Starts the download of the ad's app from its action URL. */
    public void download(Context context, int sourceType, String sourcePage) {
        if (card == null || TextUtils.isEmpty(card.actionUrl)) {
            return;
        }
        card.setDownloadStatus(1);
        AdDownloadStatus.startDownload(context, card.actionUrl, card, sourceType);
    }

    /** Opens the dialer on the ad's phone number; an ad without one opens nothing. */
    public void dial(Context context) {
        if (card == null || TextUtils.isEmpty(card.phoneNumber)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + card.phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no dialer on the device
        }
    }

    /** Installs the downloaded APK of the ad. */
    public void install(Context context) {
        String path = AdDownloadStatus.getApkPath(card);
        if (!TextUtils.isEmpty(path)) {
            AdDownloadStatus.install(context, path, card, 1);
        }
    }

    /**
     * For an app download ad (one with a package name and a download URL), opens the app or
     * starts its download and returns true. Other ads return false.
     */
    public boolean canDownload(Context context) {
        if (card == null || TextUtils.isEmpty(card.getPackageName()) || TextUtils.isEmpty(card.actionUrl)) {
            return false;
        }
        open(context, 1, null);
        return true;
    }

    /** Handles the click; false when the ad has nothing to open. */
    public boolean canHandle(Context context) {
        return handleClick(context);
    }

    /**
     * Deeplink or installed app first, then the app download, then the landing page.
     */
    public boolean handleClick(Context context) {
        if (card == null) {
            return openDeeplink(context);
        }
        if (open(context) || canDownload(context)) {
            return true;
        }
        String url = !TextUtils.isEmpty(card.getClickUrl()) ? card.getClickUrl() : card.actionUrl;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Router.getInstance().build("/m/adwebview")
                .withParam("ad_card", card)
                .withParam("url", url)
                .withParam("cid", System.currentTimeMillis())
                .navigate();
        return true;
    }

    /** A third-party ad is handled by its own handler first, then as any other ad. */
    public boolean handleClick(Context context, AdClickHandler clickHandler) {
        if (clickHandler != null && clickHandler.handleClick()) {
            return true;
        }
        return handleDefaultClick(context);
    }

    public boolean handleDefaultClick(Context context) {
        return handleClick(context);
    }

    /**
     * Reservation from a web page: the ad is opened for the page that asked for it.
     */
    public boolean reserveAd(String pageId, String extra, Activity activity) {
        return handleClick(activity);
    }
}
