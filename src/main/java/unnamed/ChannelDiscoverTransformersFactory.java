/*
 * Supplies the ChannelItem transformer set that the module builds in getFeedTransformers, not in a
 * method of a matching name. get reads ChannelData from the provider on each call and passes it
 * through provideDiscoverTransformers, which rejects a null set.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelDiscoverTransformersFactory implements Factory {
    private final ChannelTransformerModule3 module;

    private final Provider<ChannelData> channelDataProvider;

    public ChannelDiscoverTransformersFactory(ChannelTransformerModule3 module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    public Set<ObservableTransformer<ChannelItem, ChannelItem>> get() {
        return provideFromProvider(module, channelDataProvider);
    }

    /**
     * The provider is read on every call, so each get sees the ChannelData the provider holds at
     * that moment.
     */
    public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideFromProvider(ChannelTransformerModule3 module, Provider<ChannelData> channelDataProvider) {
        return provideDiscoverTransformers(module, channelDataProvider.get());
    }

    public static ChannelDiscoverTransformersFactory create(ChannelTransformerModule3 module, Provider<ChannelData> channelDataProvider) {
        return new ChannelDiscoverTransformersFactory(module, channelDataProvider);
    }

    /**
     * Calls getFeedTransformers; a null return throws a NullPointerException with the given
     * message.
     */
    public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideDiscoverTransformers(ChannelTransformerModule3 module, ChannelData channelData) {
        return Preconditions.checkNotNull(module.getFeedTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
