package unnamed;

/**
 * Only the provider is shared. Every get() makes a new ChannelNewsListRequester.
 */
public final class ChannelNewsListRequesterProvider implements iby {
  private static final ChannelNewsListRequesterProvider INSTANCE = new ChannelNewsListRequesterProvider();

  @Override
  public Object b() {
    return get();
  }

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
