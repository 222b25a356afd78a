package unnamed;

import android.text.TextUtils;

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
     * Fetches the splash ads of the coming starts from the launch-screen API, stores them with
     * their view counts and has the app's service download their images; the floating ads of the
     * answer are kept for the home page.
     */
    public static void updateSplashConfigs() {
        LaunchScreenApiTask task = new LaunchScreenApiTask(new TaskCallback<LaunchScreenApiTask>() {
            @Override
            public void onTaskFinished(LaunchScreenApiTask task) {
                if (task.getTaskStatus().isSuccess() && task.getApiResult().isSuccess()) {
                    saveSplashConfigs(task.getSplashConfigs());
                    AdExposeManager.saveSplashExposes(task.getSplashConfigs());
                    FloatingAdManager2.updateAds(task.getFloatingAds());
                    AdCardManager.refreshCards(task.getFloatingAds());
                    Router.getInstance().build("/m/globalservice")
                            .with("service_type", 30)
                            .navigate();
                }
            }
        });
        task.init();
        task.execute();
    }

    /**
     * Caches the images of every stored config, and its splash picture to the file the splash
     * shows, kept with the config once it is there.
     */
    @SuppressWarnings("unchecked")
    public static void downloadSplashImages() {
        for (final SplashScreenConfig config : loadConfigs()) {
            AdImageDownloadUtil.cacheCardImages(config);
            String url = config.getImageUrl();
            String path = AdImageDownloadUtil.buildImagePath(AdImageDownloadUtil.AdImageType.SplashScreenAdImage, url, null);
            if (AdImageDownloadUtil.isImageValid(path)) {
                saveLocalImage(config, path);
            } else if (!TextUtils.isEmpty(url)) {
                ImageDownloader.getInstance().download(url, path, new ImageDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(String url, String path) {
                        if (AdImageDownloadUtil.isImageValid(path)) {
                            saveLocalImage(config, path);
                        }
                    }

                    @Override
                    public void onFailure(String url) {
                    }
                });
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void saveLocalImage(SplashScreenConfig config, String path) {
        UnpublishDaoWrapper dao = AdDbManager.getSplashScreenDao();
        if (dao != null && !path.equals(config.getLocalImageFilePath())) {
            config.setLocalImageFilePath(path);
            dao.insertOrReplace(config);
        }
    }
}
