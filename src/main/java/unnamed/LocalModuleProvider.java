package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import java.util.Set;

/**
 * Creates LocalModule instances from the given providers.
 */
public final class LocalModuleProvider implements Factory {
    @Override
    public Object get() {
        return create();
    }

    private final Provider<String> nameProvider;

    private final Provider<Set<LocalModuleInitializer>> listenersProvider;

    private final Provider<Set<LocalModuleReceiver>> receiversProvider;

    private final Provider<Set<LocalModuleListener>> observersProvider;

    private final Provider<LocalModuleStorage> configProvider;

    private final Provider<LocalModuleCache> cacheProvider;

    private final Provider<LocalModuleTracker> trackerProvider;

    private final Provider<LocalModuleReporter> storageProvider;

    private final Provider<LocalModuleLoader> loaderProvider;

    public LocalModuleProvider(Provider<String> nameProvider, Provider<Set<LocalModuleInitializer>> listenersProvider, Provider<Set<LocalModuleReceiver>> receiversProvider, Provider<Set<LocalModuleListener>> observersProvider, Provider<LocalModuleStorage> configProvider, Provider<LocalModuleCache> cacheProvider, Provider<LocalModuleTracker> trackerProvider, Provider<LocalModuleReporter> storageProvider, Provider<LocalModuleLoader> loaderProvider) {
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

    public static LocalModule createModule(Provider<String> nameProvider, Provider<Set<LocalModuleInitializer>> listenersProvider, Provider<Set<LocalModuleReceiver>> receiversProvider, Provider<Set<LocalModuleListener>> observersProvider, Provider<LocalModuleStorage> configProvider, Provider<LocalModuleCache> cacheProvider, Provider<LocalModuleTracker> trackerProvider, Provider<LocalModuleReporter> storageProvider, Provider<LocalModuleLoader> loaderProvider) {
        return new LocalModule(nameProvider.get(), listenersProvider.get(), receiversProvider.get(), observersProvider.get(), configProvider.get(), cacheProvider.get(), trackerProvider.get(), storageProvider.get(), loaderProvider.get());
    }

    public static LocalModuleProvider newProvider(Provider<String> nameProvider, Provider<Set<LocalModuleInitializer>> listenersProvider, Provider<Set<LocalModuleReceiver>> receiversProvider, Provider<Set<LocalModuleListener>> observersProvider, Provider<LocalModuleStorage> configProvider, Provider<LocalModuleCache> cacheProvider, Provider<LocalModuleTracker> trackerProvider, Provider<LocalModuleReporter> storageProvider, Provider<LocalModuleLoader> loaderProvider) {
        return new LocalModuleProvider(nameProvider, listenersProvider, receiversProvider, observersProvider, configProvider, cacheProvider, trackerProvider, storageProvider, loaderProvider);
    }
}
