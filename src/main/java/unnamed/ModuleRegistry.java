/*
 * Static map from a ShareTask class to one registered instance; registering the same class again
 * replaces the earlier instance.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ModuleRegistry {

    private static Map<Class<? extends ShareTask>, ShareTask> registry = new HashMap<>();

    public static void register(Class<? extends ShareTask> type, ShareTask module) {
        registry.put(type, module);
    }

    /**
     * Class.cast returns null when nothing is registered and throws ClassCastException if the
     * stored object is not of type T.
     */
    public static <T extends ShareTask> T get(Class<T> type) {
        return type.cast(registry.get(type));
    }
}
