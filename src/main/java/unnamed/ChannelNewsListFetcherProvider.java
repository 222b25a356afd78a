/*
 * Dagger factory whose get() and static provide() each return a new ChannelNewsListFetcher; the
 * factory itself is one shared instance returned by getInstance().
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelNewsListFetcherProvider implements Factory {
  private static final ChannelNewsListFetcherProvider INSTANCE = new ChannelNewsListFetcherProvider();

  public ChannelNewsListFetcher get() {
    return provide();
  }

  public static ChannelNewsListFetcher provide() {
    return new ChannelNewsListFetcher();
  }

  public static ChannelNewsListFetcherProvider getInstance() {
    return INSTANCE;
  }
}
