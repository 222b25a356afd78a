/*
 * Factory that builds a LocalModule from nine providers, calling get on each one at build time.
 * get and create build a fresh module on every call, and each build also replaces
 * LocalModule.instance. The static createModule and newProvider let callers build a module or a
 * factory without an existing instance.
 */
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

    private final Provider<Set<RequestInterceptor>> listenersProvider;

    private final Provider<Set<ResponseHandler>> receiversProvider;

    private final Provider<Set<LogSink>> observersProvider;

    private final Provider<HttpEngine> configProvider;

    private final Provider<LocalModuleCache> cacheProvider;

    private final Provider<LocalModuleTracker> trackerProvider;

    private final Provider<ResponseFieldNames> storageProvider;

    private final Provider<ApiCallback> loaderProvider;

    /**
     * Providers are only stored here; none is queried until create runs.
     */
    public LocalModuleProvider(Provider<String> nameProvider, Provider<Set<RequestInterceptor>> listenersProvider, Provider<Set<ResponseHandler>> receiversProvider, Provider<Set<LogSink>> observersProvider, Provider<HttpEngine> configProvider, Provider<LocalModuleCache> cacheProvider, Provider<LocalModuleTracker> trackerProvider, Provider<ResponseFieldNames> storageProvider, Provider<ApiCallback> loaderProvider) {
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
        // Nothing is cached, so each call returns a new module and queries every provider again.
        return createModule(nameProvider, listenersProvider, receiversProvider, observersProvider, configProvider, cacheProvider, trackerProvider, storageProvider, loaderProvider);
    }

    public static LocalModule createModule(Provider<String> nameProvider, Provider<Set<RequestInterceptor>> listenersProvider, Provider<Set<ResponseHandler>> receiversProvider, Provider<Set<LogSink>> observersProvider, Provider<HttpEngine> configProvider, Provider<LocalModuleCache> cacheProvider, Provider<LocalModuleTracker> trackerProvider, Provider<ResponseFieldNames> storageProvider, Provider<ApiCallback> loaderProvider) {
        // Arguments are passed by position, so names do not line up. The listeners provider fills
        // the initializers set, observers fill listeners, the config provider fills storage and
        // the storage provider fills reporter.
        return new LocalModule(nameProvider.get(), listenersProvider.get(), receiversProvider.get(), observersProvider.get(), configProvider.get(), cacheProvider.get(), trackerProvider.get(), storageProvider.get(), loaderProvider.get());
    }

    public static LocalModuleProvider newProvider(Provider<String> nameProvider, Provider<Set<RequestInterceptor>> listenersProvider, Provider<Set<ResponseHandler>> receiversProvider, Provider<Set<LogSink>> observersProvider, Provider<HttpEngine> configProvider, Provider<LocalModuleCache> cacheProvider, Provider<LocalModuleTracker> trackerProvider, Provider<ResponseFieldNames> storageProvider, Provider<ApiCallback> loaderProvider) {
        return new LocalModuleProvider(nameProvider, listenersProvider, receiversProvider, observersProvider, configProvider, cacheProvider, trackerProvider, storageProvider, loaderProvider);
    }
}
