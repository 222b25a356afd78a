/*
 * Builds transformer sets from scratch. The card and card-list methods return new empty
 * LinkedHashSets. Both channel item methods return a new set of a BaseErrorHandler followed by a
 * SourceTransformer for the channel's sourceType.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class EmptyTransformersModule {
    @SuppressWarnings("all")
    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> cardTransformers() {
        return new LinkedHashSet<>();
    }

    @SuppressWarnings("all")
    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> emptyCardListTransformers() {
        return new LinkedHashSet<>();
    }


    /**
     * Same contents as channelNewsListTransformers; each call creates new transformer instances.
     */
    @SuppressWarnings("all")
    public Set<ObservableTransformer<ChannelItem, ChannelItem>> channelItemTransformers(ChannelData channelData) {
        final Set<ObservableTransformer<ChannelItem, ChannelItem>> set = new LinkedHashSet<>();
        // LinkedHashSet keeps insertion order, so iteration yields the error handler before the
        // source transformer.
        set.add(new BaseErrorHandler<>());
        set.add(new SourceTransformer<ChannelItem>(channelData.sourceType));
        return set;
    }

    @SuppressWarnings("all")
    public Set<ObservableTransformer<ChannelItem, ChannelItem>> channelNewsListTransformers(ChannelData channelData) {
        final Set<ObservableTransformer<ChannelItem, ChannelItem>> set = new LinkedHashSet<>();
        set.add(new BaseErrorHandler<>());
        set.add(new SourceTransformer<ChannelItem>(channelData.sourceType));
        return set;
    }
}
