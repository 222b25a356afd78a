/*
 * Dagger factory whose get reads ChannelData from the provider and returns
 * ChannelTransformerModule.listTransformers for it, rejecting a null result. That set is the
 * channel-item set extended with the error, source and refresh-tip transformers. The static
 * methods let generated code create the factory or get the set without an instance.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ListTransformersModule implements Factory {
	private final ChannelTransformerModule module;

	private final Provider<ChannelData> channelData;

    public ListTransformersModule(ChannelTransformerModule module, Provider<ChannelData> channelData) {
		this.module = module;
		this.channelData = channelData;
	}

    public Set<ObservableTransformer<ChannelItem, ChannelItem>> get() {
        return provideListTransformers(module, channelData);
    }

    public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideListTransformers(ChannelTransformerModule module, Provider<ChannelData> channelData) {
        // The provider is read on each call, so every get uses the current ChannelData.
        return provideListTransformers(module, channelData.get());
    }

	public static ListTransformersModule create(ChannelTransformerModule module, Provider<ChannelData> channelData) {
		return new ListTransformersModule(module, channelData);
	}

	public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideListTransformers(ChannelTransformerModule instance, ChannelData channelData) {
        // Because listTransformers adds to a set on each call, every get adds the three
        // transformers to whatever set channelItemTransformers returns.
        return Preconditions.checkNotNull(instance.listTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
