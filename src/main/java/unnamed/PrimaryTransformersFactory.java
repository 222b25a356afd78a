/*
 * Provides the primary set from CardTransformerSets: CardFilterTransformer, CardSortTransformer,
 * then CardFilterTransformer2, in that insertion order. get() runs through provideInstance to
 * providePrimaryTransformers, and a new set is built on each call.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the CardResult-typed primary set, which is the element type ListPresenterFactory expects
 * for ListPresenter.
 */
public final class PrimaryTransformersFactory
        implements Factory<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> {
    /**
     * Every get() consults this same instance.
     */
    private final CardTransformerSets transformerSets;

    public PrimaryTransformersFactory(CardTransformerSets transformerSets) {

        this.transformerSets = transformerSets;
    }

    @Override
    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> get() {
        return provideInstance(transformerSets);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>
    provideInstance(CardTransformerSets transformerSets) {
        return providePrimaryTransformers(transformerSets);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>
    providePrimaryTransformers(CardTransformerSets instance) {
        // A null set from createPrimaryTransformers raises a NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                instance.createPrimaryTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same effect as the constructor, for callers that use a static creator.
     */
    public static PrimaryTransformersFactory create(CardTransformerSets transformerSets) {
        return new PrimaryTransformersFactory(transformerSets);
    }
}
