package unnamed;

import dagger.internal.Factory;

/**
 * Holds no state. Every get() call returns a new launcher, so sharing the factory instance does not
 * share a launcher.
 */
public final class MiguTvPluginFactory implements Factory {
  private static final MiguTvPluginFactory instance = new MiguTvPluginFactory();

  @Override public Object get() {
    return createPlugin();
  }

  public MiguTvPluginLauncher createPlugin() {
    return newPlugin();
  }

  public static MiguTvPluginLauncher newPlugin() {
    return new MiguTvPluginLauncher();
  }

  public static MiguTvPluginFactory getInstance() {
    return instance;
  }
}
