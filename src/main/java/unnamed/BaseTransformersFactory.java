/*
 * Dagger Factory that supplies the base transformer set for CardListResult2 card streams by asking
 * a CardTransformerSetsV2 for it. get() passes the held instance through provideInstance to
 * provideBaseTransformers, which rejects a null set.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class BaseTransformersFactory
        implements Factory<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> {
    /**
     * Held for the factory's lifetime, so every get() asks this same object.
     */
    private final CardTransformerSetsV2 transformerSets;

    public BaseTransformersFactory(CardTransformerSetsV2 transformerSets) {

        this.transformerSets = transformerSets;
    }

    @Override
    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> get() {
        return provideInstance(transformerSets);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>
    provideInstance(CardTransformerSetsV2 transformerSets) {
        return provideBaseTransformers(transformerSets);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>
    provideBaseTransformers(CardTransformerSetsV2 instance) {
        // Each call makes createBaseTransformers build a new ordered set (filter, then sort), so
        // callers never share one set. A null result becomes a NullPointerException carrying the
        // message below.
        return Preconditions.checkNotNull(
                instance.createBaseTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BaseTransformersFactory create(CardTransformerSetsV2 transformerSets) {
        return new BaseTransformersFactory(transformerSets);
    }
}
