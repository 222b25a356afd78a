package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one provider per provider type. The application registers them at start-up; get returns
 * null for a type nobody registered, and registering a type again replaces its provider.
 */
public final class ServiceLocator {

    private static final Map<Class<? extends BaseProvider>, BaseProvider> providers = new HashMap<>();

    private ServiceLocator() {
    }

    public static synchronized <T extends BaseProvider> void register(Class<T> type, T provider) {
        providers.put(type, provider);
    }

    public static synchronized <T extends BaseProvider> T get(Class<T> type) {
        return type.cast(providers.get(type));
    }
}
