package unnamed;

import com.wellatro.beehive.ModuleInitStrategy;

import java.util.HashSet;
import java.util.Set;

public class LocalModule extends AbstractModule {
    /**
     * shortcut access to the most recently created module.
     */
    public static LocalModule instance = null;

    public String moduleName;
    public final Set<LocalModuleInitializer> initializers = new HashSet<LocalModuleInitializer>();
    public final Set<LocalModuleReceiver> receivers = new HashSet<LocalModuleReceiver>();
    public final Set<LocalModuleListener> listeners = new HashSet<LocalModuleListener>();
    public LocalModuleStorage storage;
    public LocalModuleCache cache;
    public LocalModuleTracker tracker;
    public LocalModuleReporter reporter;
    public LocalModuleLoader loader;

    public LocalModule(String moduleName,
                       Set<LocalModuleInitializer> initializers,
                       Set<LocalModuleReceiver> receiversSet,
                       Set<LocalModuleListener> listeners,
                       LocalModuleStorage config,
                       LocalModuleCache cacheProperty,
                       LocalModuleTracker trackerProperty,
                       LocalModuleReporter appReporter,
                       LocalModuleLoader appLoader) {
        instance = this;
        this.moduleName = moduleName;
        this.initializers.addAll(initializers);
        this.receivers.addAll(receiversSet);
        this.listeners.addAll(listeners);
        this.storage = config;
        this.cache = cacheProperty;
        this.tracker = trackerProperty;
        this.reporter = appReporter;
        this.loader = appLoader;
    }

    @Override
    public ModuleInitStrategy getInitStrategy() {
        return ModuleInitStrategy.MAIN_PROCESS_ONLY_SYNC_INIT;
    }
}
