/*
 * Supplies the presenterTransformers() set for NewsListPage streams. get() passes through
 * provideInstance to the proxy, which throws a NullPointerException if the module returns null.
 * With the shown module, each call yields a fresh two-element set holding MiguNullDataHandler,
 * then MiguProgramFilter.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PresenterTransformerSetProvider implements Factory<Set<ObservableTransformer<NewsListPage, NewsListPage>>> {
    private final TransformerSetModule module;

    public PresenterTransformerSetProvider(TransformerSetModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<NewsListPage, NewsListPage>> get() {
        return provideInstance(module);
    }

    public static Set<ObservableTransformer<NewsListPage, NewsListPage>> provideInstance(TransformerSetModule module) {
        return proxyPresenterTransformers(module);
    }

    public static Set<ObservableTransformer<NewsListPage, NewsListPage>> proxyPresenterTransformers(TransformerSetModule instance) {
        return Preconditions.checkNotNull(instance.presenterTransformers(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Binds the factory to one module; the set itself is built anew on every get().
     */
    public static PresenterTransformerSetProvider create(TransformerSetModule module) {
        return new PresenterTransformerSetProvider(module);
    }
}
