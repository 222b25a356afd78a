/*
 * Supplies a channel's per-card transformer set to a Dagger graph. get calls the static
 * provideFromProvider, which reads ChannelData from its provider and passes it to
 * provideCardTransformers. That method asks ChannelTransformerModule3.getCardTransformers and
 * rejects a null set.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelCardTransformersFactory implements Factory {
    private final ChannelTransformerModule3 module;

    private final Provider<ChannelData> channelDataProvider;

    public ChannelCardTransformersFactory(ChannelTransformerModule3 module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    /**
     * Each call goes back to the provider and the module, so nothing is cached between calls.
     */
    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> get() {
        return provideFromProvider(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideFromProvider(ChannelTransformerModule3 module, Provider<ChannelData> channelDataProvider) {
        return provideCardTransformers(module, channelDataProvider.get());
    }

    public static ChannelCardTransformersFactory create(ChannelTransformerModule3 module, Provider<ChannelData> channelDataProvider) {
        return new ChannelCardTransformersFactory(module, channelDataProvider);
    }

    /**
     * A null set from getCardTransformers makes checkNotNull throw a NullPointerException carrying
     * this message.
     */
    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformers(ChannelTransformerModule3 module, ChannelData channelData) {
        return Preconditions.checkNotNull(module.getCardTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
