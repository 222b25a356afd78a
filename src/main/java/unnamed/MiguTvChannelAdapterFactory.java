package unnamed;

public final class MiguTvChannelAdapterFactory implements iby {
  private final ids<MiguTvPluginLauncher> pluginProvider;

  public MiguTvChannelAdapterFactory(ids<MiguTvPluginLauncher> pluginProvider) {
    this.pluginProvider = pluginProvider;
  }

  @Override public Object b() {
    return createAdapter();
  }

  public MiguTvChannelAdapter createAdapter() {
    return provideAdapter(pluginProvider);
  }

  /**
   * Each call builds a new adapter. Launchers made this way share only the static plugin flags.
   */
  public static MiguTvChannelAdapter provideAdapter(ids<MiguTvPluginLauncher> pluginProvider) {
    return new MiguTvChannelAdapter(pluginProvider.b());
  }

  public static MiguTvChannelAdapterFactory create(ids<MiguTvPluginLauncher> pluginProvider) {
    return new MiguTvChannelAdapterFactory(pluginProvider);
  }
}
