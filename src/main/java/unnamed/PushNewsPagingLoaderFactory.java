package unnamed;

/**
 * Builds a new PushNewsPagingLoader on each b(), so offsets and collected cards are never shared
 * between loaders.
 */
public final class PushNewsPagingLoaderFactory implements iby {
  private final ids<CardDataSource> dataSourceProvider;

  public PushNewsPagingLoaderFactory(ids<CardDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public PushNewsPagingLoader provide() {
    return newInstance(dataSourceProvider);
  }

  public static PushNewsPagingLoader newInstance(ids<CardDataSource> dataSourceProvider) {
    return new PushNewsPagingLoader(dataSourceProvider.b());
  }

  public static PushNewsPagingLoaderFactory create(ids<CardDataSource> dataSourceProvider) {
    return new PushNewsPagingLoaderFactory(dataSourceProvider);
  }

  @Override
  public Object b() {
    return provide();
  }
}
