package unnamed;

import java.util.Set;

/**
 * Creates LocalModule instances from the given providers.
 */
public final class LocalModuleProvider implements iby {
    @Override
    public Object b() {
        return create();
    }

    private final ids<String> nameProvider;

    private final ids<Set<LocalModuleInitializer>> listenersProvider;

    private final ids<Set<LocalModuleReceiver>> receiversProvider;

    private final ids<Set<LocalModuleListener>> observersProvider;

    private final ids<LocalModuleStorage> configProvider;

    private final ids<LocalModuleCache> cacheProvider;

    private final ids<LocalModuleTracker> trackerProvider;

    private final ids<LocalModuleReporter> storageProvider;

    private final ids<LocalModuleLoader> loaderProvider;

    public LocalModuleProvider(ids<String> nameProvider, ids<Set<LocalModuleInitializer>> listenersProvider, ids<Set<LocalModuleReceiver>> receiversProvider, ids<Set<LocalModuleListener>> observersProvider, ids<LocalModuleStorage> configProvider, ids<LocalModuleCache> cacheProvider, ids<LocalModuleTracker> trackerProvider, ids<LocalModuleReporter> storageProvider, ids<LocalModuleLoader> loaderProvider) {
        this.nameProvider = nameProvider;
        this.listenersProvider = listenersProvider;
        this.receiversProvider = receiversProvider;
        this.observersProvider = observersProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.trackerProvider = trackerProvider;
        this.storageProvider = storageProvider;
        this.loaderProvider = loaderProvider;
    }

    public LocalModule create() {
        return createModule(nameProvider, listenersProvider, receiversProvider, observersProvider, configProvider, cacheProvider, trackerProvider, storageProvider, loaderProvider);
    }

    public static LocalModule createModule(ids<String> nameProvider, ids<Set<LocalModuleInitializer>> listenersProvider, ids<Set<LocalModuleReceiver>> receiversProvider, ids<Set<LocalModuleListener>> observersProvider, ids<LocalModuleStorage> configProvider, ids<LocalModuleCache> cacheProvider, ids<LocalModuleTracker> trackerProvider, ids<LocalModuleReporter> storageProvider, ids<LocalModuleLoader> loaderProvider) {
        return new LocalModule(nameProvider.b(), listenersProvider.b(), receiversProvider.b(), observersProvider.b(), configProvider.b(), cacheProvider.b(), trackerProvider.b(), storageProvider.b(), loaderProvider.b());
    }

    public static LocalModuleProvider newProvider(ids<String> nameProvider, ids<Set<LocalModuleInitializer>> listenersProvider, ids<Set<LocalModuleReceiver>> receiversProvider, ids<Set<LocalModuleListener>> observersProvider, ids<LocalModuleStorage> configProvider, ids<LocalModuleCache> cacheProvider, ids<LocalModuleTracker> trackerProvider, ids<LocalModuleReporter> storageProvider, ids<LocalModuleLoader> loaderProvider) {
        return new LocalModuleProvider(nameProvider, listenersProvider, receiversProvider, observersProvider, configProvider, cacheProvider, trackerProvider, storageProvider, loaderProvider);
    }
}
