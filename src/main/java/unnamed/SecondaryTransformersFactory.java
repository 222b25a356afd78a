/*
 * Dagger Factory for the secondary set from CardTransformerSets, its largest set. The set holds
 * filter, sort, CardTransformer and CardFilterTransformer2, then SourceTransformer built with 23.
 * Each get() builds it anew through provideInstance and provideSecondaryTransformers.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class SecondaryTransformersFactory
        implements Factory<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> {
    /**
     * The one object that every get() asks.
     */
    private final CardTransformerSets transformerSets;

    public SecondaryTransformersFactory(CardTransformerSets transformerSets) {

        this.transformerSets = transformerSets;
    }

    @Override
    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> get() {
        return provideInstance(transformerSets);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>
    provideInstance(CardTransformerSets transformerSets) {
        return provideSecondaryTransformers(transformerSets);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>
    provideSecondaryTransformers(CardTransformerSets instance) {
        // A null result from createSecondaryTransformers becomes a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                instance.createSecondaryTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SecondaryTransformersFactory create(CardTransformerSets transformerSets) {
        return new SecondaryTransformersFactory(transformerSets);
    }
}
