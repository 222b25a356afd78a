package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the ChannelItem feed transformer set for the channel data.
 */
public final class FeedTransformersModule implements Factory {
    private final ChannelTransformerModule module;

    private final Provider<ChannelData> channelData;

    public FeedTransformersModule(ChannelTransformerModule module, Provider<ChannelData> channelData) {

        this.module = module;
        this.channelData = channelData;
    }

    /**
     * Calls the module again on every get(); nothing is cached here.
     */
    public Set<ObservableTransformer<ChannelItem, ChannelItem>> get() {
        return provideFeedTransformers(module, channelData);
    }

    public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideFeedTransformers(ChannelTransformerModule module, Provider<ChannelData> channelData) {
        return provideFeedTransformers(module, channelData.get());
    }

    /**
     * Only stores the module and provider; the channel data is read at get().
     */
    public static FeedTransformersModule create(ChannelTransformerModule module, Provider<ChannelData> channelData) {
        return new FeedTransformersModule(module, channelData);
    }

    public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideFeedTransformers(ChannelTransformerModule instance, ChannelData channelData) {
        return Preconditions.checkNotNull(instance.feedTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
