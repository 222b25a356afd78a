/*
 * Supplies the emptyTransformers() set from TransformerSetModule for NewsListPage streams. get()
 * forwards to provideInstance and then to the proxy, which rejects a null set with a
 * NullPointerException. With the shown module, the result is a new, empty LinkedHashSet on every
 * call.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class EmptyTransformerSetProvider implements Factory<Set<ObservableTransformer<NewsListPage, NewsListPage>>> {
    private final TransformerSetModule module;

    public EmptyTransformerSetProvider(TransformerSetModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<NewsListPage, NewsListPage>> get() {
        return provideInstance(module);
    }

    public static Set<ObservableTransformer<NewsListPage, NewsListPage>> provideInstance(TransformerSetModule module) {
        return proxyEmptyTransformers(module);
    }

    /**
     * An empty set is valid and passes the null check; only null is rejected.
     */
    public static Set<ObservableTransformer<NewsListPage, NewsListPage>> proxyEmptyTransformers(TransformerSetModule instance) {
        return Preconditions.checkNotNull(instance.emptyTransformers(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static EmptyTransformerSetProvider create(TransformerSetModule module) {
        return new EmptyTransformerSetProvider(module);
    }
}
