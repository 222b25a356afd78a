/*
 * Exposes ChannelTransformersModule.channelNewsTransformers for injection. Each get() reads
 * ChannelData from the provider, and the module extends its delegate's channel news set with a
 * FeedCardFilter and an UploadVideoCardInjector. The result is returned after a null check. Apart
 * from the module method, it follows the channel news list factory step for step.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ModuleChannelNewsTransformersFactory implements Factory {
  private final ChannelTransformersModule module;

  /**
   * Queried per get() and never cached.
   */
  private final Provider<ChannelData> channelProvider;

  public ModuleChannelNewsTransformersFactory(ChannelTransformersModule module, Provider<ChannelData> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  public Set<ObservableTransformer<ChannelItem, ChannelItem>> get() {
    return provideFromProvider(module, channelProvider);
  }

  public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideFromProvider(ChannelTransformersModule instance, Provider<ChannelData> channelProvider) {
    return proxyChannelNewsTransformers(instance, channelProvider.get());
  }

  public static ModuleChannelNewsTransformersFactory create(ChannelTransformersModule module, Provider<ChannelData> channelProvider) {
    return new ModuleChannelNewsTransformersFactory(module, channelProvider);
  }

  /**
   * A null module result fails here with NullPointerException.
   */
  public static Set<ObservableTransformer<ChannelItem, ChannelItem>> proxyChannelNewsTransformers(ChannelTransformersModule instance, ChannelData channelData) {
    // The module's set is passed through Preconditions.checkNotNull along with the non-null message.
    return Preconditions.checkNotNull(instance.channelNewsTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
