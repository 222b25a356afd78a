package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The videos played in this process (by card id), so a video's pre-roll ad is not shown again.
 * The oldest entries go once more than 200 are kept.
 */
public final class PlayedVideoHistory {
    private static final int MAX_SIZE = 200;
    private static final PlayedVideoHistory INSTANCE = new PlayedVideoHistory();
    private final Set<String> played = new LinkedHashSet<>();

    private PlayedVideoHistory() {
    }

    public static PlayedVideoHistory getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String id) {
        if (id == null) {
            return;
        }
        played.remove(id);
        played.add(id);
        if (played.size() > MAX_SIZE) {
            played.remove(played.iterator().next());
        }
    }

    public synchronized boolean isPlayed(String id) {
        return id != null && played.contains(id);
    }
}
