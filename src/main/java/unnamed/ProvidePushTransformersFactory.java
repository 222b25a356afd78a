/*
 * Supplies the set that TransformerSetModule2.pushTransformers builds, typed over CardListResult2
 * of Card like the full set but holding only the filter and sort transformers. Calls pass from get
 * through providePushTransformers and proxyProvidePushTransformers to the stored module, which
 * builds a new set each time.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides the set of TransformerSetModule2#pushTransformers().
 */
public final class ProvidePushTransformersFactory implements Factory {
    private final TransformerSetModule2 module;

    public ProvidePushTransformersFactory(TransformerSetModule2 module) {
        this.module = module;
    }

    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> get() {
        return providePushTransformers(module);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> providePushTransformers(TransformerSetModule2 instance) {
        return proxyProvidePushTransformers(instance);
    }

    public static ProvidePushTransformersFactory create(TransformerSetModule2 module) {
        return new ProvidePushTransformersFactory(module);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>
            proxyProvidePushTransformers(TransformerSetModule2 instance) {
        // If the module returned null, this throws a NullPointerException with the given message
        // rather than returning it.
        return Preconditions.checkNotNull(
                instance.pushTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
