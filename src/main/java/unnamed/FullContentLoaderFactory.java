package unnamed;

/**
 * A single factory instance is shared, but each create() returns a new loader.
 */
public final class FullContentLoaderFactory implements iby {
  private static final FullContentLoaderFactory instance = new FullContentLoaderFactory();

  @Override
  public Object b() {
    return get();
  }

  public FullContentLoader get() {
    return create();
  }

  public static FullContentLoader create() {
    return new FullContentLoader();
  }

  public static FullContentLoaderFactory getInstance() {
    return instance;
  }
}
