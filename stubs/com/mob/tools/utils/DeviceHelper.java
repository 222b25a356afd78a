// Stand-in for MobTools' DeviceHelper: device identifiers are withheld (empty), the location is
// unknown; the network type and language come from the platform.
package com.mob.tools.utils;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class DeviceHelper {
    private static DeviceHelper instance;
    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DeviceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceHelper(context);
        }
        return instance;
    }

    public Location getLocation(int gpsTimeout, int networkTimeout, boolean useLastKnown) {
        return null;
    }

    public String getIMEI() {
        return "";
    }

    public String getIMSI() {
        return "";
    }

    public String getIPAddress() {
        return "";
    }

    public String getAdvertisingID() {
        return "";
    }

    public boolean isRooted() {
        return false;
    }

    public String getOSLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** "wifi", "4g" for other connected networks, or "none". */
    public String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "4g";
    }
}
