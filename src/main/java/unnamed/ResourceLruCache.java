/*
 * Process-wide LruHashMap of ChameleonLock values keyed by string, built lazily with max size 20
 * and load factor 0.75.
 */
package unnamed;

public class ResourceLruCache extends LruHashMap<String, ChameleonLock> {

    private static volatile ResourceLruCache instance;

    public static ResourceLruCache getInstance() {
        if (instance == null) {
            synchronized (ChameleonLock.class) {
                if (instance == null) {
                    instance = new ResourceLruCache(20);
                }
            }
        }
        return instance;
    }

    private ResourceLruCache(int maxSize) {
        super(maxSize, 0.75f);
    }
}
