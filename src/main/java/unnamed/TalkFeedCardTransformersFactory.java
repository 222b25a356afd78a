/*
 * Provides the CardResult<Card> transformer set by calling getCardTransformers on the module it
 * holds. With the module shown, each get() builds a new LinkedHashSet, so callers do not share a
 * set.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TalkFeedCardTransformersFactory implements Factory<
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> {
    private final TalkFeedTransformerSetModule module;

    public TalkFeedCardTransformersFactory(TalkFeedTransformerSetModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> get() {
        return provideInstance(module);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideInstance(TalkFeedTransformerSetModule module) {
        return provideCardTransformers(module);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformers(TalkFeedTransformerSetModule instance) {
        // A null set from the module throws NullPointerException here instead of reaching a
        // presenter.
        return Preconditions.checkNotNull(
            instance.getCardTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Wraps the given module; the set is only built on get().
     */
    public static TalkFeedCardTransformersFactory create(TalkFeedTransformerSetModule module) {
        return new TalkFeedCardTransformersFactory(module);
    }
}
