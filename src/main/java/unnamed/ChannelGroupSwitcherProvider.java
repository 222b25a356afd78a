package unnamed;

/**
 * Only the provider is a shared singleton. Every get() creates a new ChannelGroupSwitcher.
 */
public final class ChannelGroupSwitcherProvider implements iby {
  private static final ChannelGroupSwitcherProvider INSTANCE = new ChannelGroupSwitcherProvider();

  @Override
  public Object b() {
    return get();
  }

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
