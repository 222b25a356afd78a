/*
 * Dagger factory that builds a new MiguTvChannelAdapter on each get(), taking a launcher from the
 * provider each time. create only wraps the provider.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTvChannelAdapterFactory implements Factory {
  private final Provider<MiguTvPluginLauncher> pluginProvider;

  public MiguTvChannelAdapterFactory(Provider<MiguTvPluginLauncher> pluginProvider) {
    this.pluginProvider = pluginProvider;
  }

  @Override public Object get() {
    return createAdapter();
  }

  public MiguTvChannelAdapter createAdapter() {
    return provideAdapter(pluginProvider);
  }

  /**
   * Calls pluginProvider.get() once per adapter, so whether adapters share a launcher depends on
   * that provider.
   */
  public static MiguTvChannelAdapter provideAdapter(Provider<MiguTvPluginLauncher> pluginProvider) {
    return new MiguTvChannelAdapter(pluginProvider.get());
  }

  public static MiguTvChannelAdapterFactory create(Provider<MiguTvPluginLauncher> pluginProvider) {
    return new MiguTvChannelAdapterFactory(pluginProvider);
  }
}
