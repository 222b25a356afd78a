package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares list sources between pages: a profile tab registers its source under a key, and the
 * vine player later reads the live cards of the source registered under that key. A later
 * registration under the same key replaces the earlier one.
 */
public class DataLoader {
    private static final Map<String, RequestHandler> sources = new HashMap<>();

    public void register(String key, RequestHandler source) {
        synchronized (sources) {
            sources.put(key, source);
        }
    }

    /**
     * A converter over the source registered under the key.
     */
    public LiveCardConverter createConverter(String key) {
        synchronized (sources) {
            return new LiveCardConverter(sources.get(key));
        }
    }
}
