package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the list transformers, which include the three handlers ChannelTransformerModule
 * appends.
 */
public final class ListTransformersModule implements iby {
	private final ChannelTransformerModule module;

	private final ids<ChannelData> channelData;

    @Override
    public Object b() {
        return get();
    }

    public ListTransformersModule(ChannelTransformerModule module, ids<ChannelData> channelData) {
		this.module = module;
		this.channelData = channelData;
	}

    /**
     * Calls the module again on every get(); nothing is cached here.
     */
    public Set<ObservableTransformer<ChannelItem, ChannelItem>> get() {
        return provideListTransformers(module, channelData);
    }

    public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideListTransformers(ChannelTransformerModule module, ids<ChannelData> channelData) {
        return provideListTransformers(module, channelData.b());
    }

	/**
	 * Only stores the module and provider; the channel data is read at get().
	 */
	public static ListTransformersModule create(ChannelTransformerModule module, ids<ChannelData> channelData) {
		return new ListTransformersModule(module, channelData);
	}

	public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideListTransformers(ChannelTransformerModule instance, ChannelData channelData) {
        return icb.a(instance.listTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
