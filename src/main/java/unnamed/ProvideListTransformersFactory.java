/*
 * Supplies the set that TransformerSetModule2.listTransformers builds, typed over CardBatch of
 * Card rather than the result types the other transformer factories use. The get call goes through
 * provideListTransformers and proxyProvideListTransformers to a single module call, so each get
 * asks the module for a new set.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides the set of TransformerSetModule2#listTransformers().
 */
public final class ProvideListTransformersFactory implements Factory {
    private final TransformerSetModule2 module;

    public ProvideListTransformersFactory(TransformerSetModule2 module) {
        this.module = module;
    }

    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> get() {
        return provideListTransformers(module);
    }

    public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideListTransformers(TransformerSetModule2 instance) {
        return proxyProvideListTransformers(instance);
    }

    public static ProvideListTransformersFactory create(TransformerSetModule2 module) {
        return new ProvideListTransformersFactory(module);
    }

    public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> proxyProvideListTransformers(TransformerSetModule2 instance) {
        // Null from the module fails here with a NullPointerException bearing this message.
        return Preconditions.checkNotNull(
                instance.listTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
