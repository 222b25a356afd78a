/*
 * Supplies the transformer sets for the channel news presenters: an empty set for CardResult<Card>
 * streams, a one-element set holding BaseErrorHandler for ChannelCardList streams, and an empty
 * ChannelCardList set. Each call builds a new set.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class ChannelNewsTransformersModule {
    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardListTransformers() {
        // LinkedHashSet iterates in insertion order, which keeps the order in which transformers
        // are added.
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> set = new LinkedHashSet<>();
        return set;
    }

    public Set<ObservableTransformer<ChannelCardList, ChannelCardList>> provideNewsTransformers() {
        LinkedHashSet<ObservableTransformer<ChannelCardList, ChannelCardList>> set = new LinkedHashSet<>();
        set.add(new BaseErrorHandler());
        return set;
    }

    public Set<ObservableTransformer<ChannelCardList, ChannelCardList>> provideEmptyNewsTransformers() {
        return new LinkedHashSet<>();
    }

}
