/*
 * Dagger factory whose get() and static provide() each return a new CityChannelSwitcher; the
 * factory itself is one shared instance returned by getInstance().
 */
package unnamed;

import dagger.internal.Factory;

public final class CityChannelSwitcherProvider implements Factory {
  private static final CityChannelSwitcherProvider INSTANCE = new CityChannelSwitcherProvider();

  public CityChannelSwitcher get() {
    return provide();
  }

  public static CityChannelSwitcher provide() {
    return new CityChannelSwitcher();
  }

  public static CityChannelSwitcherProvider getInstance() {
    return INSTANCE;
  }
}
