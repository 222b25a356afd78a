package unnamed;

/**
 * A single shared factory with no inputs. Every get still returns a new ThemeChannelRepository.
 */
public final class ThemeChannelRepositoryFactory implements iby {
  private static final ThemeChannelRepositoryFactory INSTANCE = new ThemeChannelRepositoryFactory();

  @Override
  public Object b() {
    return get();
  }

  public ThemeChannelRepository get() {
    return newRepository();
  }

  public static ThemeChannelRepository newRepository() {
    return new ThemeChannelRepository();
  }

  public static ThemeChannelRepositoryFactory getInstance() {
    return INSTANCE;
  }
}
