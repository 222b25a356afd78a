/*
 * Factory that produces the set of CardBatch transformers for one channel. get reads the current
 * ChannelData from its provider and passes it to ChannelTransformerModule.cardPageTransformers, so
 * the set comes from that module's TransformerFactory. The static create and provide methods let
 * generated graph code build the factory or get the set without holding an instance.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformersModule implements Factory {
    private final ChannelTransformerModule module;

    private final Provider<ChannelData> channelData;

    public CardTransformersModule(ChannelTransformerModule module, Provider<ChannelData> channelData) {

        this.module = module;
        this.channelData = channelData;
    }

    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> get() {
        return provideCardTransformers(module, channelData);
    }

    public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideCardTransformers(ChannelTransformerModule module, Provider<ChannelData> channelData) {
        // The provider is read on every call, so each get uses whatever ChannelData the provider
        // supplies at that moment.
        return provideCardTransformers(module, channelData.get());
    }

    public static CardTransformersModule create(ChannelTransformerModule module, Provider<ChannelData> channelData) {
        return new CardTransformersModule(module, channelData);
    }

    public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideCardTransformers(ChannelTransformerModule instance, ChannelData channelData) {
        // Dagger's checkNotNull throws a NullPointerException with this message when the module
        // returns null, so callers never receive a null set.
        return Preconditions.checkNotNull(instance.cardPageTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
