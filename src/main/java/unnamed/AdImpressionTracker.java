/*
 * Gives the ad code one static entry point per ad event. Each report and track method passes a
 * fixed key, "ad." followed by its own name, to ActionReporter.record along with its arguments as
 * received. reportClick and trackClick then also check whether the first argument is an ad card
 * and, if so, start AdTracker2's click monitors for it. isInstalled asks the package manager, and
 * AdDownloadButtonHelper uses it to correct the download status stored in a card.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Tracks what happens to ads (requests, fills, exposures, clicks, downloads, installs, landing
 * pages) for the ad statistics, written to the debug log. A click on an ad (the first argument)
 * is also sent to the ad's click monitor URLs, for its buyer.
 */
public class AdImpressionTracker {

    /** Whether the ad trackers write their details to the log. */
    public static boolean debugEnabled;

    /** True when the app with that package name is installed. */
    public static boolean isInstalled(String packageName, Context context) {
        // A null or empty package name, or a null context, answers false without asking the
        // package manager.
        if (packageName == null || packageName.length() == 0 || context == null) {
            return false;
        }
        try {
            // Flags 0 request no extra package details; only the lookup's success matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is the package manager's signal that the package is absent.
            // Other exceptions are not caught here and reach the caller.
            return false;
        }
    }

    /**
     * The arguments are passed on as given; callers decide their order and meaning.
     */
    public static void reportAdClick(Object... args) {
        ActionReporter.record("ad.reportAdClick", args);
    }

    public static void reportAdExposure(Object... args) {
        ActionReporter.record("ad.reportAdExposure", args);
    }

    public static void reportAdFilled(Object... args) {
        ActionReporter.record("ad.reportAdFilled", args);
    }

    public static void reportAdRequest(Object... args) {
        ActionReporter.record("ad.reportAdRequest", args);
    }

    public static void reportAdResponse(Object... args) {
        ActionReporter.record("ad.reportAdResponse", args);
    }

    public static void reportAdShown(Object... args) {
        ActionReporter.record("ad.reportAdShown", args);
    }

    public static void reportBackPressed(Object... args) {
        ActionReporter.record("ad.reportBackPressed", args);
    }

    public static void reportButtonClick(Object... args) {
        ActionReporter.record("ad.reportButtonClick", args);
    }

    /**
     * Recording happens before the monitors, so the event is recorded even if the monitor step
     * fails.
     */
    public static void reportClick(Object... args) {
        ActionReporter.record("ad.reportClick", args);
        sendClickMonitors(args);
    }

    private static void sendClickMonitors(Object[] args) {
        // The length check lets reportClick() with no arguments record without indexing. For
        // example, reportClick(card, 3) sends the monitors, but reportClick("id", card) does not,
        // because the card is not first.
        if (args.length > 0 && args[0] instanceof AdvertisementCard) {
            AdTracker2.create((AdvertisementCard) args[0]).reportClickMonitors();
        }
    }

    public static void reportDownloadClick(Object... args) {
        ActionReporter.record("ad.reportDownloadClick", args);
    }

    public static void reportDownloadFinish(Object... args) {
        ActionReporter.record("ad.reportDownloadFinish", args);
    }

    public static void reportDownloadPause(Object... args) {
        ActionReporter.record("ad.reportDownloadPause", args);
    }

    public static void reportDownloadStart(Object... args) {
        ActionReporter.record("ad.reportDownloadStart", args);
    }

    /**
     * Key names differ between families: reportEvent records "ad.reportEvent", trackEvent records
     * "ad.trackEvent", and track records "ad.track", so the same arguments end up under separate
     * keys.
     */
    public static void reportEvent(Object... args) {
        ActionReporter.record("ad.reportEvent", args);
    }

    public static void reportExposure(Object... args) {
        ActionReporter.record("ad.reportExposure", args);
    }

    public static void reportInstall(Object... args) {
        ActionReporter.record("ad.reportInstall", args);
    }

    public static void reportLandingPage(Object... args) {
        ActionReporter.record("ad.reportLandingPage", args);
    }

    public static void reportLoadDuration(Object... args) {
        ActionReporter.record("ad.reportLoadDuration", args);
    }

    public static void reportPageLoaded(Object... args) {
        ActionReporter.record("ad.reportPageLoaded", args);
    }

    public static void reportRequest(Object... args) {
        ActionReporter.record("ad.reportRequest", args);
    }

    public static void reportShare(Object... args) {
        ActionReporter.record("ad.reportShare", args);
    }

    public static void reportSkip(Object... args) {
        ActionReporter.record("ad.reportSkip", args);
    }

    public static void reportStayDuration(Object... args) {
        ActionReporter.record("ad.reportStayDuration", args);
    }

    public static void reportVideoPlay(Object... args) {
        ActionReporter.record("ad.reportVideoPlay", args);
    }

    public static void reportView(Object... args) {
        ActionReporter.record("ad.reportView", args);
    }

    public static void reportVrClick(Object... args) {
        ActionReporter.record("ad.reportVrClick", args);
    }

    public static void track(Object... args) {
        ActionReporter.record("ad.track", args);
    }

    /**
     * Works like reportClick. A single click passed to both methods therefore has its card's
     * monitors sent twice.
     */
    public static void trackClick(Object... args) {
        ActionReporter.record("ad.trackClick", args);
        sendClickMonitors(args);
    }

    /**
     * The download, install and launch outcomes from here on are only recorded; unlike the two
     * click methods, none of them sends monitors.
     */
    public static void trackDownloadFailure(Object... args) {
        ActionReporter.record("ad.trackDownloadFailure", args);
    }

    public static void trackDownloadStart(Object... args) {
        ActionReporter.record("ad.trackDownloadStart", args);
    }

    public static void trackDownloadSuccess(Object... args) {
        ActionReporter.record("ad.trackDownloadSuccess", args);
    }

    public static void trackEvent(Object... args) {
        ActionReporter.record("ad.trackEvent", args);
    }

    public static void trackInstallStart(Object... args) {
        ActionReporter.record("ad.trackInstallStart", args);
    }

    public static void trackInstallSuccess(Object... args) {
        ActionReporter.record("ad.trackInstallSuccess", args);
    }

    public static void trackLaunch(Object... args) {
        ActionReporter.record("ad.trackLaunch", args);
    }

    public static void trackLaunchFail(Object... args) {
        ActionReporter.record("ad.trackLaunchFail", args);
    }

    /**
     * A launch success is recorded under its own key, separate from trackLaunch and
     * trackLaunchFail, so the three can be counted apart.
     */
    public static void trackLaunchSuccess(Object... args) {
        ActionReporter.record("ad.trackLaunchSuccess", args);
    }
}
