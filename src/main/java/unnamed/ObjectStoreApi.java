package unnamed;

/**
 * A store of objects by key, shared with the template engine.
 */
public interface ObjectStoreApi {

    void put(Object value, String key);

    void remove(String key);
}
