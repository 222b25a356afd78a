package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map in access order that drops its least recently used entry once it holds more than maxSize
 * entries.
 */
public class LruHashMap<K, V> extends LinkedHashMap<K, V> {

    private final int maxSize;

    public LruHashMap(int maxSize, float loadFactor) {
        super(maxSize, loadFactor, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
