package unnamed;

import android.content.Context;

/**
 * The application context, and whether app downloads started from ads must be confirmed first
 * (on a mobile network).
 */
public final class AppHelper {
    private static final AppHelper INSTANCE = new AppHelper();

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return AppContext.get();
    }

    /** True while the device is not on Wi-Fi. */
    public boolean isDownloadRestricted() {
        return !"wifi".equalsIgnoreCase(NetTypeUtil.getNetworkType());
    }
}
