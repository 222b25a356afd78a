package unnamed;

/**
 * Each get() or b() call builds a new data source, each with its own empty items list.
 */
public final class FullContentDataSourceFactory implements iby {
  private final ids<FullContentLoader> loaderProvider;

  @Override
  public Object b() {
    return get();
  }

  public FullContentDataSourceFactory(ids<FullContentLoader> loaderProvider) {
    this.loaderProvider = loaderProvider;
  }

  public FullContentDataSource get() {
    return provideInstance(loaderProvider);
  }

  public static FullContentDataSource provideInstance(
      ids<FullContentLoader> loaderProvider) {
    return new FullContentDataSource(loaderProvider.b());
  }

  public static FullContentDataSourceFactory create(ids<FullContentLoader> loaderProvider) {
    return new FullContentDataSourceFactory(loaderProvider);
  }
}
