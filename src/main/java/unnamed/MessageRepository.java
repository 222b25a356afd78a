package unnamed;

import com.wellatro.news.data.message.BaseMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message center's messages, kept in memory by tab key (the last list loaded for each tab).
 * Signing off or changing account clears them.
 */
public final class MessageRepository {

    private static final MessageRepository INSTANCE = new MessageRepository();

    private static final Map<String, List<BaseMessage>> cache = new ConcurrentHashMap<>();

    private MessageRepository() {
    }

    public static MessageRepository getInstance() {
        return INSTANCE;
    }

    /** The messages kept, by tab key. */
    public static Map<String, List<BaseMessage>> getCache() {
        return cache;
    }

    /** Keeps the messages as the tab's list; a null key or list is not kept. */
    public void saveMessages(List<BaseMessage> messages, String key) {
        if (key != null && messages != null) {
            cache.put(key, new ArrayList<>(messages));
        }
    }

    public void clear() {
        cache.clear();
    }
}
