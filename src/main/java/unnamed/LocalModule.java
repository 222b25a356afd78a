/*
 * Holds the dependencies of one module: a name, three sets of handlers and five service objects,
 * copied in by the constructor and exposed as public fields. The newest instance is also published
 * in a static field, and the module declares that it is initialised synchronously and only in the
 * main process.
 */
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
    /**
     * The sets are copied into this instance's own HashSets, so later changes to the caller's sets
     * do not reach them, and equal elements collapse to one.
     */
    public final Set<RequestInterceptor> initializers = new HashSet<RequestInterceptor>();
    public final Set<ResponseHandler> receivers = new HashSet<ResponseHandler>();
    public final Set<LogSink> listeners = new HashSet<LogSink>();
    public HttpEngine storage;
    public LocalModuleCache cache;
    public LocalModuleTracker tracker;
    public ResponseFieldNames reporter;
    public ApiCallback loader;

    public LocalModule(String moduleName,
                       Set<RequestInterceptor> initializers,
                       Set<ResponseHandler> receiversSet,
                       Set<LogSink> listeners,
                       HttpEngine config,
                       LocalModuleCache cacheProperty,
                       LocalModuleTracker trackerProperty,
                       ResponseFieldNames appReporter,
                       ApiCallback appLoader) {
        // Each construction overwrites the static field, so it points at the last module built.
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
