/*
 * Dependency-injection factory for ChannelCardsLoader: the single static instance hands out a
 * fresh loader on every get, createLoader or create call.
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelCardsLoaderFactory implements Factory {
  private static final ChannelCardsLoaderFactory instance = new ChannelCardsLoaderFactory();

  @Override
  public Object get() {
    return createLoader();
  }

  public ChannelCardsLoader createLoader() {
    return create();
  }

  public static ChannelCardsLoader create() {
    return new ChannelCardsLoader();
  }

  public static ChannelCardsLoaderFactory getInstance() {
    return instance;
  }
}
