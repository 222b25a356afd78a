/*
 * Wraps ChannelTransformerModule2. Each of the four getters takes the set the inner module builds
 * for the same ChannelData and adds a PushVideoLiveMarker to it before returning. The marker's
 * flag is true only when data and data.pushMeta are both non-null. The flag check itself tolerates
 * null data.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class LiveMarkingTransformerModule {
    /**
     * One inner module per instance, shared by all four getters.
     */
    private ChannelTransformerModule2 transformerModule = new ChannelTransformerModule2();

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> getCardTransformers(ChannelData data) {
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> set = transformerModule.cardTransformers(data);
        // Adds to the set returned by the inner module, so that set must support add; an
        // unmodifiable set would throw UnsupportedOperationException here.
        set.add(new PushVideoLiveMarker<>(data != null && data.pushMeta != null));
        return set;
    }

    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> getCardBatchTransformers(ChannelData data) {
        Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> set = transformerModule.cardListTransformers(data);
        set.add(new PushVideoLiveMarker<>(data != null && data.pushMeta != null));
        return set;
    }

    public Set<ObservableTransformer<ChannelItem, ChannelItem>> getSubscribeTransformers(ChannelData data) {
        Set<ObservableTransformer<ChannelItem, ChannelItem>> set = transformerModule.channelNewsTransformers(data);
        set.add(new PushVideoLiveMarker<>(data != null && data.pushMeta != null));
        return set;
    }

    public Set<ObservableTransformer<ChannelItem, ChannelItem>> getFeedTransformers(ChannelData data) {
        Set<ObservableTransformer<ChannelItem, ChannelItem>> set = transformerModule.channelNewsListTransformers(data);
        set.add(new PushVideoLiveMarker<>(data != null && data.pushMeta != null));
        return set;
    }

}
