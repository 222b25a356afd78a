package unnamed;

import android.content.Context;

/**
 * What the app allows in its current state.
 */
public final class HostAppContext {

    private HostAppContext() {
    }

    /**
     * @return true when a download cannot start: there is no network
     */
    public static boolean isDownloadBlocked(Context context) {
        return !NetworkUtil.isNetworkConnected();
    }
}
