/*
 * Builds transformer sets for the card list pipelines. Each method returns a new LinkedHashSet
 * holding a new CardFilterTransformer and then a new CardSortTransformer; the methods differ only
 * in the stream type, CardResult<Card> or CardListData.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class CardListTransformersModule {

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformers() {
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> set =
                new LinkedHashSet<>();
        // LinkedHashSet keeps insertion order, so iterating the set yields the filter before the
        // sort.
        set.add(new CardFilterTransformer<CardResult<Card>>());
        set.add(new CardSortTransformer<CardResult<Card>>());
        return set;
    }

    public Set<ObservableTransformer<CardListData, CardListData>> provideDataTransformers() {
        Set<ObservableTransformer<CardListData, CardListData>> set =
                new LinkedHashSet<>();
        set.add(new CardFilterTransformer<CardListData>());
        set.add(new CardSortTransformer<CardListData>());
        return set;
    }

    /**
     * Builds the same pair as provideDataTransformers; each of the two is reached through its own
     * factory.
     */
    public Set<ObservableTransformer<CardListData, CardListData>> provideListTransformers() {
        Set<ObservableTransformer<CardListData, CardListData>> set =
                new LinkedHashSet<>();
        set.add(new CardFilterTransformer<CardListData>());
        set.add(new CardSortTransformer<CardListData>());
        return set;
    }

}
