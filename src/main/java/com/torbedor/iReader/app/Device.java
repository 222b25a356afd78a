package com.torbedor.iReader.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device and build facts the reader sends with its requests.
 */
public class Device {

    /** The distribution channel the reader reports. */
    public static final String CHANNEL_ID = "wellatro";

    /** The reader's version, as reported with its requests. */
    public static final String APP_UPDATE_VERSION = "37";

    /**
     * The type of the connected network (ConnectivityManager.TYPE_*), or -1 when there is none.
     */
    public static int getNetType() {
        Context context = APP.getAppContext();
        if (context == null) {
            return -1;
        }
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /** The value of the package parameter: the app's package name. */
    public static String getPackageParam() {
        return APP.getPackageName();
    }
}
