/*
 * Maps each kind of channel stream to a set of RxJava transformers, delegating to one
 * TransformerFactory held per module instance. Three getters return the engine's set as is.
 * getDefaultTransformers extends the engine's item set with error, source and refresh-tip
 * handlers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class ChannelTransformerModule3 {
    /**
     * Created with the module and shared by all four getters.
     */
    private final TransformerFactory transformerEngine = new TransformerFactory();

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> getCardTransformers(ChannelData channelData) {
        return transformerEngine.cardTransformers(channelData);
    }

    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> getBatchTransformers(ChannelData channelData) {
        return transformerEngine.cardListTransformers(channelData);
    }

    public Set<ObservableTransformer<ChannelItem, ChannelItem>> getDefaultTransformers(ChannelData channelData) {
        // The returned set is added to in place, so the engine must hand back a mutable set.
        // channelData must be non-null because its sourceType is read below.
        Set<ObservableTransformer<ChannelItem, ChannelItem>> result = transformerEngine.channelItemTransformers(channelData);
        result.add(new BaseErrorHandler<>());
        result.add(new SourceTransformer<>(channelData.sourceType));
        result.add(new RefreshTipTransformer<>());
        return result;
    }

    public Set<ObservableTransformer<ChannelItem, ChannelItem>> getFeedTransformers(ChannelData channelData) {
        return transformerEngine.channelItemListTransformers(channelData);
    }
}
