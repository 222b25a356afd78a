/*
 * Process-wide singleton map from string keys to arbitrary objects, with a helper that joins two
 * keys by an underscore, e.g. combineKeys("a", "b") gives a_b.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ObjectStore implements ObjectStoreApi {

    private static volatile ObjectStore instance;

    private Map<String, Object> store;

    public static ObjectStore getInstance() {
        if (instance == null) {
            // Locks on ChameleonLock.class, the same monitor ResourceLruCache uses, so first
            // creation of the two singletons is serialised.
            synchronized (ChameleonLock.class) {
                if (instance == null) {
                    instance = new ObjectStore();
                }
            }
        }
        return instance;
    }

    private ObjectStore() {
        store = new HashMap<>();
    }

    public String combineKeys(String key1, String key2) {
        return key1 + "_" + key2;
    }

    @Override
    public void put(Object value, String key) {
        store.put(key, value);
    }

    @Override
    public void remove(String key) {
        store.remove(key);
    }


}
