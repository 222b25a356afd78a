package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The base transformer sets of a channel's lists: each drops the cards the list must not show,
 * then puts the sticky ones first. Every call returns a new insertion-ordered set that the
 * modules add their own steps to.
 */
public class TransformerFactory {

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> cardTransformers(ChannelData channelData) {
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> set = new LinkedHashSet<>();
        set.add(new CardFilterTransformer<CardResult<Card>>());
        set.add(new CardSortTransformer<CardResult<Card>>());
        return set;
    }

    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> cardListTransformers(ChannelData channelData) {
        Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> set = new LinkedHashSet<>();
        set.add(new CardFilterTransformer<CardBatch<Card>>());
        set.add(new CardSortTransformer<CardBatch<Card>>());
        return set;
    }

    public Set<ObservableTransformer<ChannelItem, ChannelItem>> channelItemTransformers(ChannelData channelData) {
        Set<ObservableTransformer<ChannelItem, ChannelItem>> set = new LinkedHashSet<>();
        set.add(new CardFilterTransformer<ChannelItem>());
        set.add(new CardSortTransformer<ChannelItem>());
        return set;
    }

    public Set<ObservableTransformer<ChannelItem, ChannelItem>> channelItemListTransformers(ChannelData channelData) {
        return channelItemTransformers(channelData);
    }
}
