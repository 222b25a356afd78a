/*
 * Dagger Factory that provides the default set from CardTransformerSets: filter, sort and
 * CardFilterTransformer2 for CardListResult2 streams. The chain from get through provideInstance
 * to provideDefaultTransformers adds nothing but the null check.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class DefaultTransformersFactory2
        implements Factory<Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>> {
    /**
     * Shared by all get() calls, though the set it returns is new each time.
     */
    private final CardTransformerSets transformerSets;

    public DefaultTransformersFactory2(CardTransformerSets transformerSets) {

        this.transformerSets = transformerSets;
    }

    @Override
    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> get() {
        return provideInstance(transformerSets);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>
    provideInstance(CardTransformerSets transformerSets) {
        return provideDefaultTransformers(transformerSets);
    }

    public static Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>>
    provideDefaultTransformers(CardTransformerSets instance) {
        // A null result is rejected with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                instance.createDefaultTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DefaultTransformersFactory2 create(CardTransformerSets transformerSets) {
        return new DefaultTransformersFactory2(transformerSets);
    }
}
