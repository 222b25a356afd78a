package unnamed;

/**
 * Work the startup screen does in the background before the home screen needs it: the process-wide
 * data cache loads its stored user data, deleted documents and push counts.
 */
public final class StartupWarmup {

    private StartupWarmup() {
    }

    public static void warmUp() {
        GlobalDataCache.getInstance().initialize();
    }
}
