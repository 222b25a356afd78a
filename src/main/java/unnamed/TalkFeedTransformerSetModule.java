/*
 * Builds the transformer sets for the talk feed presenters, one for CardResult<Card> and two for
 * TalkFeedResult. Each getter makes a fresh LinkedHashSet holding a CardFilterTransformer followed
 * by a DisplayTypeFilterTransformer, so nothing is shared between calls.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class TalkFeedTransformerSetModule {
    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> getCardTransformers() {
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>
            mTransformers = new LinkedHashSet<>();
        // LinkedHashSet keeps insertion order, so iterating the set yields the card filter before
        // the display-type filter.
        mTransformers.add(new CardFilterTransformer<>());
        mTransformers.add(new DisplayTypeFilterTransformer<>());
        return mTransformers;
    }

    public Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>> getFeedTransformers() {
        Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>
            transformers = new LinkedHashSet<>();
        transformers.add(new CardFilterTransformer<>());
        transformers.add(new DisplayTypeFilterTransformer<>());
        return transformers;
    }

    public Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>> getDefaultTransformers() {
        Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>>
            transformers = new LinkedHashSet<>();
        // Holds the same two transformers, in the same order, as getFeedTransformers.
        transformers.add(new CardFilterTransformer<>());
        transformers.add(new DisplayTypeFilterTransformer<>());
        return transformers;
    }
}
