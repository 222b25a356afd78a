package unnamed;

import com.wellatro.video.VideoManager;

/**
 * Stops the app's running work when the user leaves it with the back key: the video player is
 * released and the user data is saved.
 */
public final class AppShutdown {

    private AppShutdown() {
    }

    public static void shutdown() {
        VideoManager.getInstance().stopPlayback();
        VideoManager.getInstance().releasePlayer();
        GlobalDataCache.getInstance().saveAllData(false);
    }
}
