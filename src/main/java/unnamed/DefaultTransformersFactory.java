/*
 * Dagger Factory that hands out the DefaultTransformers set. get() delegates through
 * provideInstance to provideTransformers, so each call yields a newly built three-element set from
 * the held DefaultTransformers.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class DefaultTransformersFactory
        implements Factory<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> {
    /**
     * The one source object consulted by every get().
     */
    private final DefaultTransformers defaultTransformers;

    public DefaultTransformersFactory(DefaultTransformers defaultTransformers) {

        this.defaultTransformers = defaultTransformers;
    }

    @Override
    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> get() {
        return provideInstance(defaultTransformers);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> provideInstance(
            DefaultTransformers defaultTransformers) {
        return provideTransformers(defaultTransformers);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> provideTransformers(DefaultTransformers instance) {
        // A null set from createTransformers is turned into a NullPointerException with the
        // message below instead of being passed on.
        return Preconditions.checkNotNull(
                instance.createTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DefaultTransformersFactory create(DefaultTransformers defaultTransformers) {
        // Static creator with the same effect as the constructor; both only store the argument.
        return new DefaultTransformersFactory(defaultTransformers);
    }
}
