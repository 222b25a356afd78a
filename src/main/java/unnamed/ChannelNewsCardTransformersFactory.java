/*
 * Dagger factory for the set of CardResult<Card> transformers: get() and the static
 * provideCardListTransformers both go through provideCardListTransformersNonNull, which asks the
 * module on every call, so nothing is cached here. The module is the only state, and create is the
 * static entry that builds the factory around it.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the CardResult<Card> transformer set, which the module returns empty.
 */
public final class ChannelNewsCardTransformersFactory implements Factory {
    private final ChannelNewsTransformersModule module;

    public ChannelNewsCardTransformersFactory(ChannelNewsTransformersModule module) {
        this.module = module;
    }

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> get() {
        return provideCardListTransformers(module);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardListTransformers(ChannelNewsTransformersModule module) {
        return provideCardListTransformersNonNull(module);
    }

    public static ChannelNewsCardTransformersFactory create(ChannelNewsTransformersModule module) {
        return new ChannelNewsCardTransformersFactory(module);
    }

    /**
     * The module builds a new set on every call, so callers never share one instance.
     */
    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardListTransformersNonNull(ChannelNewsTransformersModule module) {
        // checkNotNull returns the module's set as it is, or throws NullPointerException with this
        // message when the module returns null.
        return Preconditions.checkNotNull(module.provideCardListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
