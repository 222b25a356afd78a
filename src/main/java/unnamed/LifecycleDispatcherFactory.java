package unnamed;

import java.util.Set;

/**
 * get builds a new LifecycleDispatcher from the current provider result on every call, with
 * nothing cached. b returns the same value.
 */
public final class LifecycleDispatcherFactory implements iby {
    private final ids<Set<ModuleLifecycle>> modulesProvider;

    @Override
    public Object b() {
        return get();
    }

    public LifecycleDispatcherFactory(ids<Set<ModuleLifecycle>> modulesProvider) {
        this.modulesProvider = modulesProvider;
    }

    public LifecycleDispatcher get() {
        return provideDispatcher(this.modulesProvider);
    }

    /**
     * Lets callers build a dispatcher without a factory instance.
     */
    public static LifecycleDispatcher provideDispatcher(ids<Set<ModuleLifecycle>> modulesProvider) {
        return new LifecycleDispatcher(modulesProvider.b());
    }

    public static LifecycleDispatcherFactory create(ids<Set<ModuleLifecycle>> modulesProvider) {
        return new LifecycleDispatcherFactory(modulesProvider);
    }
}
