/*
 * Dagger factory whose get() and static provide() each return a new ChannelNewsListRequester; the
 * factory itself is one shared instance returned by getInstance().
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelNewsListRequesterProvider implements Factory {
  private static final ChannelNewsListRequesterProvider INSTANCE = new ChannelNewsListRequesterProvider();

  public ChannelNewsListRequester get() {
    return provide();
  }

  public static ChannelNewsListRequester provide() {
    return new ChannelNewsListRequester();
  }

  public static ChannelNewsListRequesterProvider getInstance() {
    return INSTANCE;
  }
}
