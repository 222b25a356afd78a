package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the start of the videos a list is about to play ahead of time. A list that leaves the
 * screen resets it, dropping what is still queued.
 */
public final class VideoPreloader {
    private static final VideoPreloader INSTANCE = new VideoPreloader();

    private final List<String> queuedUrls = new ArrayList<>();

    private VideoPreloader() {
    }

    public static VideoPreloader getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        queuedUrls.clear();
    }
}
