package unnamed;

/**
 * Only this provider object is shared. Every get() or provide() call returns a new
 * CityChannelSwitcher.
 */
public final class CityChannelSwitcherProvider implements iby {
  private static final CityChannelSwitcherProvider INSTANCE = new CityChannelSwitcherProvider();

  @Override
  public Object b() {
    return get();
  }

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
