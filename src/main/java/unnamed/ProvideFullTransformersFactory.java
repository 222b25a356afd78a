/*
 * Supplies the set that TransformerSetModule2.fullTransformers builds, whose elements act on
 * CardListResult2 of Card. Each get runs the chain provideFullTransformers then
 * proxyProvideFullTransformers down to one module call, so, given the module's code, every get
 * returns a new LinkedHashSet.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides the set of TransformerSetModule2#fullTransformers().
 */
public final class ProvideFullTransformersFactory implements Factory {
    private final TransformerSetModule2 module;

    public ProvideFullTransformersFactory(TransformerSetModule2 module) {
        this.module = module;
    }

    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> get() {
        return provideFullTransformers(module);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> provideFullTransformers(TransformerSetModule2 instance) {
        return proxyProvideFullTransformers(instance);
    }

    public static ProvideFullTransformersFactory create(TransformerSetModule2 module) {
        return new ProvideFullTransformersFactory(module);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>
            proxyProvideFullTransformers(TransformerSetModule2 instance) {
        // A null result is turned into a NullPointerException carrying this message, so callers
        // never receive a null set.
        return Preconditions.checkNotNull(
                instance.fullTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
