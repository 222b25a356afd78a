package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The topics loaded in this run, by id; cleared when the account's data is dropped.
 */
public final class TopicCache {

    private static final Map<String, Object> topics = new ConcurrentHashMap<>();

    private TopicCache() {
    }

    public static void clear() {
        topics.clear();
    }
}
