/*
 * Supplies a channel's batch-level transformer set to a Dagger graph. get hands off to the static
 * provideFromProvider, which reads ChannelData from the provider and passes it to
 * provideBatchTransformers. That method asks ChannelTransformerModule3.getBatchTransformers for
 * the set and rejects a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelBatchTransformersFactory implements Factory {
    /**
     * Kept for the factory's lifetime, so every get call asks the module again instead of reusing
     * an earlier set.
     */
    private final ChannelTransformerModule3 module;

    private final Provider<ChannelData> channelDataProvider;

    public ChannelBatchTransformersFactory(ChannelTransformerModule3 module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> get() {
        return provideFromProvider(module, channelDataProvider);
    }

    /**
     * Reads the provider once per call; the ChannelData it returns is what the module receives.
     */
    public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideFromProvider(ChannelTransformerModule3 module, Provider<ChannelData> channelDataProvider) {
        return provideBatchTransformers(module, channelDataProvider.get());
    }

    public static ChannelBatchTransformersFactory create(ChannelTransformerModule3 module, Provider<ChannelData> channelDataProvider) {
        return new ChannelBatchTransformersFactory(module, channelDataProvider);
    }

    /**
     * If the module returns null, checkNotNull throws a NullPointerException with this message, so
     * null never reaches the injection site.
     */
    public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideBatchTransformers(ChannelTransformerModule3 module, ChannelData channelData) {
        return Preconditions.checkNotNull(module.getBatchTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
