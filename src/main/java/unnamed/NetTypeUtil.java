/*
 * Answers connectivity questions from the active NetworkInfo of the system ConnectivityManager,
 * read fresh on every call through the application context. isConnected, getNetType and
 * getNetTypeName all treat a missing network and a not-connected network the same way. The aliases
 * return exactly what isConnected or getNetTypeName return. registerListener reports changes by
 * listening for the connectivity broadcast.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The device's network connection: whether there is one, and of what kind. */
public class NetTypeUtil {

    /**
     * Returns null when the service is unavailable or there is no active network, so every caller
     * checks for null.
     */
    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.get()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    /**
     * The ConnectivityManager type of the connection (1 Wi-Fi, 0 mobile, 9 Ethernet, ...), or -1
     * when there is none.
     */
    public static int getNetType() {
        NetworkInfo info = activeNetwork();
        // An absent network and one not yet connected both give -1. Since -1 never matches
        // TYPE_WIFI or TYPE_MOBILE, isWifi and isMobileNetwork are then false.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isWifi() {
        return getNetType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork() {
        return getNetType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** "wifi", "2g", "3g", "4g", "5g", "mobile" (another mobile kind), "other" or "none". */
    public static String getNetTypeName() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Only Wi-Fi and mobile are named; Ethernet, VPN or any other type gives "other".
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile connections are classed by their radio subtype; for example, subtype
                // NETWORK_TYPE_LTE gives "4g".
                return mobileGeneration(info.getSubtype());
            default:
                return "other";
        }
    }

    public static String getNetworkType() {
        return getNetTypeName();
    }

    private static String mobileGeneration(int subtype) {
        // Subtypes are grouped by generation: EVDO, HSPA and eHRPD count as 3G, and any subtype
        // not listed falls through to "mobile".
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    /** Runs the listener each time the connection changes. */
    public static void registerListener(Application application, final Runnable listener) {
        // The receiver is anonymous and no reference to it is kept, so it stays registered for the
        // life of the application. The listener runs on the main thread for each
        // CONNECTIVITY_ACTION broadcast.
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.run();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
