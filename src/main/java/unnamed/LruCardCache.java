/*
 * Keeps the 20 card entries that were stored or read most recently, in one process-wide instance;
 * every method locks that instance.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 使用LinkHashMap缓存近20条数据
 * 核心方法：
 * {@link LruCardCache#putCardEntry(String, CardEntry)}
 * {@link LruCardCache#getCardEntry(String)}
 */
public class LruCardCache {

    private static volatile LruCardCache instance;

    private Map<String, CardEntry> cache;

    private LruCardCache() {
        // The true flag orders entries by access, so a get also counts as use. After each put, the
        // least recently used entry is evicted once the size passes 20.
        cache = new LinkedHashMap<String, CardEntry>(27, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {

                return size() > 20;

            }
        };
    }

    public static LruCardCache getInstance() {

        if (instance == null) {
            synchronized (LruCardCache.class) {
                if (instance == null) {
                    instance = new LruCardCache();
                }
            }
        }
        return instance;
    }


    public synchronized void putCardEntry(String key, CardEntry cardEntry) {
        cache.put(key, cardEntry);
    }

    public synchronized CardEntry getCardEntry(String key) {
        return cache.get(key);
    }


}
