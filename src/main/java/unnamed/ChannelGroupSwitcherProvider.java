/*
 * Dagger factory whose get() and static provide() each return a new ChannelGroupSwitcher; the
 * factory itself is one shared instance returned by getInstance().
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelGroupSwitcherProvider implements Factory {
  private static final ChannelGroupSwitcherProvider INSTANCE = new ChannelGroupSwitcherProvider();

  public ChannelGroupSwitcher get() {
    return provide();
  }

  public static ChannelGroupSwitcher provide() {
    return new ChannelGroupSwitcher();
  }

  public static ChannelGroupSwitcherProvider getInstance() {
    return INSTANCE;
  }
}
