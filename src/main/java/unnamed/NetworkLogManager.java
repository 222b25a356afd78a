package unnamed;

/**
 * The switch for verbose network logging. The flag is stored under
 * "enabled_network_verbose_log" and is read again when the process starts.
 */
public class NetworkLogManager {
    private static final NetworkLogManager INSTANCE = new NetworkLogManager();

    public static NetworkLogManager getInstance() {
        return INSTANCE;
    }

    public void setVerboseEnabled(boolean enabled) {
        KeyValueStore.putBoolean("enabled_network_verbose_log", enabled);
    }
}
