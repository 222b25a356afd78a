/*
 * Builds the list of remote config objects that ConfigManager works with, in a fixed order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote configs ConfigManager knows, one instance each.
 */
public final class ConfigRegistry {

    private ConfigRegistry() {
    }

    /**
     * Each call makes a new list of newly constructed objects, and callers see them in the order
     * they are added below.
     */
    public static List<Object> getRegisteredConfigs() {
        List<Object> configs = new ArrayList<>();
        configs.add(new PushContentStyleConfig());
        configs.add(new YouzuConfig());
        configs.add(new FloatWindowService());
        configs.add(new SuperLikeConfig());
        return configs;
    }
}
