/*
 * Process-wide cache of RefreshData keyed by channel id that holds at most 20 entries and drops
 * the least recently used one. put and get synchronize on the singleton so that the access-ordered
 * map is updated consistently.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.LinkedHashMap;
import java.util.Map;

public class RefreshDataCache {

    private static volatile RefreshDataCache instance;

    public static RefreshDataCache getInstance() {
        if (instance == null) {
            synchronized (RefreshDataCache.class) {
                if (instance == null) {
                    instance = new RefreshDataCache();
                }
            }
        }
        return instance;
    }

    private RefreshDataCache() {
    }

    /**
     * The third argument, true, makes each get move a channel to the newest position. After a put
     * that leaves 21 entries, removeEldestEntry evicts the entry read or written least recently.
     */
    private Map<String, RefreshData> cache = new LinkedHashMap<String, RefreshData>(20 + 7, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > 20;
        }
    };

    public synchronized void put(String channelId, RefreshData data) {
        cache.put(channelId, data);
    }

    public synchronized RefreshData get(String channelId) {
        return cache.get(channelId);
    }
}
