package unnamed;

import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.util.AdImageDownloadUtil;

import java.util.List;

/**
 * The stored splash ad configs: saved from the launch-screen API, picked for the slide splash,
 * their images downloaded in the background, and dropped by the debug commands.
 */
public final class DebugConfig {

    private DebugConfig() {
    }

    /**
     * @return the stored configs, empty when there are none or the ad database is not open
     */
    @SuppressWarnings("unchecked")
    public static SplashScreenConfig[] loadConfigs() {
        UnpublishDaoWrapper dao = AdDbManager.getSplashScreenDao();
        if (dao == null) {
            return new SplashScreenConfig[0];
        }
        List<SplashScreenConfig> configs = dao.loadAll();
        return configs.toArray(new SplashScreenConfig[0]);
    }

    /**
     * @return the first config whose time window (start and end in milliseconds, 0 for open) holds
     * the current time, or null
     */
    public static SplashScreenConfig pickConfig(SplashScreenConfig[] configs) {
        if (configs == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (SplashScreenConfig config : configs) {
            if (config != null && (config.getStartTime() == 0 || config.getStartTime() <= now)
                    && (config.getEndTime() == 0 || now <= config.getEndTime())) {
                return config;
            }
        }
        return null;
    }

    /**
     * Replaces the stored configs with the given ones.
     */
    @SuppressWarnings("unchecked")
    public static void saveSplashConfigs(List<SplashScreenConfig> configs) {
        UnpublishDaoWrapper dao = AdDbManager.getSplashScreenDao();
        if (dao == null) {
            return;
        }
        dao.deleteInTx(dao.loadAll());
        if (configs != null) {
            for (SplashScreenConfig config : configs) {
                dao.insertOrReplace(config);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void clearSplashData() {
        UnpublishDaoWrapper dao = AdDbManager.getSplashScreenDao();
        if (dao != null) {
            dao.deleteInTx(dao.loadAll());
        }
    }

    /**
     * Caches the images of every stored config; runs on the caller's (background) thread.
     */
    public static void downloadSplashImages() {
        for (SplashScreenConfig config : loadConfigs()) {
            AdImageDownloadUtil.cacheCardImages(config);
        }
    }
}
