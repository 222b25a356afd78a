/*
 * Supplies the ChannelItem transformer set from the module's getDefaultTransformers. That method
 * also adds error, source and refresh-tip transformers to the engine's set. get reads ChannelData
 * on each call and routes it through providePopularTransformers, which rejects a null set.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelPopularTransformersFactory implements Factory {
    private final ChannelTransformerModule3 module;

    private final Provider<ChannelData> channelDataProvider;

    public ChannelPopularTransformersFactory(ChannelTransformerModule3 module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    public Set<ObservableTransformer<ChannelItem, ChannelItem>> get() {
        return provideFromProvider(module, channelDataProvider);
    }

    /**
     * Reads ChannelData once per call; its sourceType feeds the SourceTransformer the module adds.
     */
    public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideFromProvider(ChannelTransformerModule3 module, Provider<ChannelData> channelDataProvider) {
        return providePopularTransformers(module, channelDataProvider.get());
    }

    public static ChannelPopularTransformersFactory create(ChannelTransformerModule3 module, Provider<ChannelData> channelDataProvider) {
        return new ChannelPopularTransformersFactory(module, channelDataProvider);
    }

    /**
     * A null result makes checkNotNull throw before the set is handed out.
     */
    public static Set<ObservableTransformer<ChannelItem, ChannelItem>> providePopularTransformers(ChannelTransformerModule3 module, ChannelData channelData) {
        return Preconditions.checkNotNull(module.getDefaultTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
