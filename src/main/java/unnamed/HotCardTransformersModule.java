/*
 * Builds transformer sets for the hot card list. Each call returns a new LinkedHashSet with a new
 * CardFilterTransformer inserted before a new CardSortTransformer; provideCardTransformers types
 * them on CardResult<Card>, the other two methods on CardResult2<Card>.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class HotCardTransformersModule {

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformers() {

        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> set =
                new LinkedHashSet<>();
        // LinkedHashSet keeps insertion order, so the filter is iterated before the sort.
        set.add(new CardFilterTransformer<CardResult<Card>>());
        set.add(new CardSortTransformer<CardResult<Card>>());
        return set;

    }

    public Set<ObservableTransformer<CardResult2<Card>, CardResult2<Card>>> provideDataTransformers() {

        Set<ObservableTransformer<CardResult2<Card>, CardResult2<Card>>> set =
                new LinkedHashSet<>();
        set.add(new CardFilterTransformer<CardResult2<Card>>());
        set.add(new CardSortTransformer<CardResult2<Card>>());
        return set;
    }

    /**
     * Same content as provideDataTransformers; each of the two is reached through its own factory.
     */
    public Set<ObservableTransformer<CardResult2<Card>, CardResult2<Card>>> provideListTransformers() {

        Set<ObservableTransformer<CardResult2<Card>, CardResult2<Card>>> set =
                new LinkedHashSet<>();
        set.add(new CardFilterTransformer<CardResult2<Card>>());
        set.add(new CardSortTransformer<CardResult2<Card>>());
        return set;

    }

}
