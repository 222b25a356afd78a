/*
 * Extends the transformer sets of an internally held ChannelTransformerModule2. Each method asks
 * that delegate for its set for the given ChannelData, then adds an UploadVideoCardInjector. The
 * card list and both channel item methods also add a FeedCardFilter before it, and each method
 * returns the same set object it received.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class ChannelTransformersModule {

    /**
     * Created with this module and never replaced; every method delegates to it.
     */
    private final ChannelTransformerModule2 module = new ChannelTransformerModule2();

    @SuppressWarnings("unchecked")
    public Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> cardTransformers(ChannelData channelData) {
        // The raw Set cast drops the compiler's element type check, which is what the unchecked
        // suppression covers.
        final Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> set = (Set) module.cardTransformers(channelData);
        // Added in place to the delegate's set instead of to a copy, so the caller receives the
        // delegate's own set object.
        set.add(new UploadVideoCardInjector<>());
        return set;
    }

    @SuppressWarnings("unchecked")
    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> cardListTransformers(ChannelData channelData) {
        final Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> set = module.cardListTransformers(channelData);
        set.add(new FeedCardFilter<>());
        set.add(new UploadVideoCardInjector<>());
        return set;
    }

    @SuppressWarnings("unchecked")
    public Set<ObservableTransformer<ChannelItem, ChannelItem>> channelNewsTransformers(ChannelData channelData) {
        final Set<ObservableTransformer<ChannelItem, ChannelItem>> set = module.channelNewsTransformers(channelData);
        set.add(new FeedCardFilter<>());
        set.add(new UploadVideoCardInjector<>());
        return set;
    }

    @SuppressWarnings("unchecked")
    public Set<ObservableTransformer<ChannelItem, ChannelItem>> channelNewsListTransformers(ChannelData channelData) {
        final Set<ObservableTransformer<ChannelItem, ChannelItem>> set = module.channelNewsListTransformers(channelData);
        set.add(new FeedCardFilter<>());
        set.add(new UploadVideoCardInjector<>());
        return set;
    }
}
