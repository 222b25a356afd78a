/*
 * Dagger-style factory that supplies the ChannelItem transformer set from EmptyTransformersModule
 * for the current channel. get() delegates to getTransformers(), which reads the ChannelData from
 * its provider and hands it to the module. The static entry points do the same work without a
 * factory instance. The module's result passes through Preconditions.checkNotNull, so a null set
 * fails with a NullPointerException when it is provided rather than later in a stream.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelTransformersFactory implements Factory {
    private final EmptyTransformersModule module;

    private final Provider <ChannelData> channelDataProvider;

    public ChannelTransformersFactory(
            EmptyTransformersModule module, Provider <ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    @Override
    public Object get () {
        return getTransformers ();
    }

    public Set <ObservableTransformer <ChannelItem, ChannelItem>> getTransformers () {
        return provideTransformers (module, channelDataProvider);
    }

    public static Set <ObservableTransformer <ChannelItem, ChannelItem>> provideTransformers (
            EmptyTransformersModule module, Provider <ChannelData> channelDataProvider) {
        // channelDataProvider.get() runs on each call, not once at construction.
        return provideChannelTransformers (module, channelDataProvider.get ());
    }

    /**
     * Only wraps the two arguments. The provider is not read until get() is called, so a
     * ChannelData set up after create() is still seen.
     */
    public static ChannelTransformersFactory create (
            EmptyTransformersModule module, Provider <ChannelData> channelDataProvider) {
        return new ChannelTransformersFactory (module, channelDataProvider);
    }

    public static Set <ObservableTransformer <ChannelItem, ChannelItem>> provideChannelTransformers (
            EmptyTransformersModule instance, ChannelData data) {
        // The set from channelItemTransformers goes through Preconditions.checkNotNull with a message that this
        // provider must not return null.
        return Preconditions.checkNotNull (
                instance.channelItemTransformers (data),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
