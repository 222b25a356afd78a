package unnamed;

/**
 * Eager singleton factory, but each createLoader call still returns a new loader.
 */
public final class ChannelCardsLoaderFactory implements iby {
  private static final ChannelCardsLoaderFactory instance = new ChannelCardsLoaderFactory();

  @Override
  public Object b() {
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
