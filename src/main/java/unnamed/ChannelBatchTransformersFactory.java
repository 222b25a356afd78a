package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides CardBatch transformers for the channel read from channelDataProvider at each get()
 * call, not at construction.
 */
public final class ChannelBatchTransformersFactory implements iby {
    private final ChannelTransformerModule3 module;

    private final ids<ChannelData> channelDataProvider;

    public ChannelBatchTransformersFactory(ChannelTransformerModule3 module, ids<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> get() {
        return provideFromProvider(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideFromProvider(ChannelTransformerModule3 module, ids<ChannelData> channelDataProvider) {
        return provideBatchTransformers(module, channelDataProvider.b());
    }

    public static ChannelBatchTransformersFactory create(ChannelTransformerModule3 module, ids<ChannelData> channelDataProvider) {
        return new ChannelBatchTransformersFactory(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideBatchTransformers(ChannelTransformerModule3 module, ChannelData channelData) {
        // Takes the set from getBatchTransformers. The message states that this method must not
        // return null.
        return icb.a(module.getBatchTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
