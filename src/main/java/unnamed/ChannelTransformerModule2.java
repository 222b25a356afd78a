/*
 * Supplies a per-channel set of Rx transformers for each presenter kind. Every method delegates to
 * one TransformerFactory that is created together with the module, and only the channel news set
 * is extended here.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class ChannelTransformerModule2 {
    private final TransformerFactory transformerFactory;

    public ChannelTransformerModule2() {
        transformerFactory = new TransformerFactory();
    }

    /**
     * Returns the factory's CardResult transformers for the given channel unchanged.
     */
    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> cardTransformers(ChannelData channelData) {
        return transformerFactory.cardTransformers(channelData);
    }

    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> cardListTransformers(ChannelData channelData) {
        return transformerFactory.cardListTransformers(channelData);
    }

    /**
     * Unlike the other methods, this one changes the set it gets back from the factory by adding
     * three transformers to it.
     */
    public Set<ObservableTransformer<ChannelItem, ChannelItem>> channelNewsTransformers(ChannelData channelData) {
        // The raw Set type lets transformers built with other type arguments be added. The factory
        // must return a mutable set, otherwise add throws UnsupportedOperationException.
        Set transformers = transformerFactory.channelItemTransformers(channelData);
        // The added transformers are built from the channel, its source type and no input. An
        // element equal to one already present leaves the set unchanged.
        transformers.add(new FollowTipFetchFailHandler(channelData.channel));
        transformers.add(new SourceTransformer<>(channelData.sourceType));
        transformers.add(new RefreshTipTransformer<>());

        return transformers;
    }

    /**
     * Returns the factory's ChannelItem list transformers unchanged, with no additions.
     */
    public Set<ObservableTransformer<ChannelItem, ChannelItem>> channelNewsListTransformers(ChannelData channelData) {
        return transformerFactory.channelItemListTransformers(channelData);
    }
}
