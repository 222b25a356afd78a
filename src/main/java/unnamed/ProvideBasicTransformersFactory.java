/*
 * Supplies the set that TransformerSetModule2.basicTransformers builds, as a Dagger factory around
 * one module instance. The get, provideBasicTransformers and proxyProvideBasicTransformers calls
 * form a chain that ends in one module call, so each get asks the module again and, given how
 * basicTransformers is written, receives a new set.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides the set of TransformerSetModule2#basicTransformers().
 */
public final class ProvideBasicTransformersFactory implements Factory {
    private final TransformerSetModule2 module;

    public ProvideBasicTransformersFactory(TransformerSetModule2 module) {
        this.module = module;
    }

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> get() {
        return provideBasicTransformers(module);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideBasicTransformers(
            TransformerSetModule2 instance) {
        return proxyProvideBasicTransformers(instance);
    }

    public static ProvideBasicTransformersFactory create(TransformerSetModule2 module) {
        return new ProvideBasicTransformersFactory(module);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>
            proxyProvideBasicTransformers(TransformerSetModule2 instance) {
        // A null set from the module throws a NullPointerException with this message instead of
        // being passed on.
        return Preconditions.checkNotNull(
                instance.basicTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
