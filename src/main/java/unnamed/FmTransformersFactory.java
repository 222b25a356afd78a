/*
 * Dagger Factory for the fm transformer set from CardTransformerSetsV2: filter, sort, then the
 * station subscription filter, typed on CardResult. Each get() builds a new set through
 * provideInstance and provideFmTransformers.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class FmTransformersFactory
        implements Factory<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> {
    /**
     * The single source object for every get().
     */
    private final CardTransformerSetsV2 transformerSets;

    public FmTransformersFactory(CardTransformerSetsV2 transformerSets) {

        this.transformerSets = transformerSets;
    }

    @Override
    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> get() {
        return provideInstance(transformerSets);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideInstance(
            CardTransformerSetsV2 transformerSets) {
        return provideFmTransformers(transformerSets);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideFmTransformers(
            CardTransformerSetsV2 instance) {
        // A null set from createFmTransformers becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.createFmTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FmTransformersFactory create(CardTransformerSetsV2 transformerSets) {
        return new FmTransformersFactory(transformerSets);
    }
}
