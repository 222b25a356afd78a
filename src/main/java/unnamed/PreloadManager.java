package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads, once per process and in the background, what the first screens need from the assets:
 * the emotion groups of the comment panel.
 */
public class PreloadManager {

    private static volatile PreloadManager instance;

    private final AtomicBoolean started = new AtomicBoolean(false);

    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    public void preload() {
        if (started.compareAndSet(false, true)) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    EmotionManager.loadEmotions();
                }
            });
        }
    }
}
