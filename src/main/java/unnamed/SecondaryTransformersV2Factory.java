/*
 * Dagger Factory for the secondary set from CardTransformerSetsV2: filter, sort and
 * CardTransformer, then SourceTransformer built with 22. Unlike the CardTransformerSets secondary
 * set, it has no CardFilterTransformer2 step, and each get() builds a new set.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class SecondaryTransformersV2Factory
        implements Factory<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> {
    private final CardTransformerSetsV2 transformerSets;

    public SecondaryTransformersV2Factory(CardTransformerSetsV2 transformerSets) {

        this.transformerSets = transformerSets;
    }

    @Override
    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> get() {
        return provideInstance(transformerSets);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>
    provideInstance(CardTransformerSetsV2 transformerSets) {
        return provideSecondaryTransformers(transformerSets);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>
    provideSecondaryTransformers(CardTransformerSetsV2 instance) {
        // This createSecondaryTransformers belongs to CardTransformerSetsV2, not to the same-named
        // method on CardTransformerSets. A null result throws a NullPointerException.
        return Preconditions.checkNotNull(
                instance.createSecondaryTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SecondaryTransformersV2Factory create(CardTransformerSetsV2 transformerSets) {
        return new SecondaryTransformersV2Factory(transformerSets);
    }
}
