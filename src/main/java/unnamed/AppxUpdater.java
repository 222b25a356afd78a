package unnamed;

import com.wellatro.news.util.RefreshControlUtil;

/**
 * The daily check of the app's extension configuration. No configuration endpoint is known to
 * this build, so a check finds nothing new; it stamps the check time, so the next one waits a day.
 */
public final class AppxUpdater {

    private static final AppxUpdater INSTANCE = new AppxUpdater();

    private AppxUpdater() {
    }

    public static AppxUpdater getInstance() {
        return INSTANCE;
    }

    public void checkUpdate() {
        RefreshControlUtil.updateRefreshTime(RefreshControlUtil.OPERATION.APPX_UPDATED_CONFIG);
    }
}
