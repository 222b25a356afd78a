/*
 * Dagger-style factory that builds a LifecycleDispatcher from a provider of the module set.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import java.util.Set;

public final class LifecycleDispatcherFactory implements Factory {
    private final Provider<Set<ModuleLifecycle>> modulesProvider;

    public LifecycleDispatcherFactory(Provider<Set<ModuleLifecycle>> modulesProvider) {
        this.modulesProvider = modulesProvider;
    }

    /**
     * Each call reads the provider again and returns a new dispatcher, so callers that need one
     * shared instance must hold on to it themselves.
     */
    public LifecycleDispatcher get() {
        return provideDispatcher(this.modulesProvider);
    }

    /**
     * The provider is read once, when the dispatcher is built, and the dispatcher keeps that Set.
     */
    public static LifecycleDispatcher provideDispatcher(Provider<Set<ModuleLifecycle>> modulesProvider) {
        return new LifecycleDispatcher(modulesProvider.get());
    }

    public static LifecycleDispatcherFactory create(Provider<Set<ModuleLifecycle>> modulesProvider) {
        return new LifecycleDispatcherFactory(modulesProvider);
    }
}
