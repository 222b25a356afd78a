/*
 * Gives the injection graph a new PushNewsPagingLoader per get(), each built on a CardDataSource
 * resolved from the provider at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PushNewsPagingLoader on each get(), so offsets and collected cards are never shared
 * between loaders.
 */
public final class PushNewsPagingLoaderFactory implements Factory {
  /**
   * Provider of the data source that the loader queries.
   */
  private final Provider<CardDataSource> dataSourceProvider;

  public PushNewsPagingLoaderFactory(Provider<CardDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public PushNewsPagingLoader provide() {
    return newInstance(dataSourceProvider);
  }

  public static PushNewsPagingLoader newInstance(Provider<CardDataSource> dataSourceProvider) {
    // The data source is fetched at call time and given to the new loader, which owns its offsets
    // and card list.
    return new PushNewsPagingLoader(dataSourceProvider.get());
  }

  public static PushNewsPagingLoaderFactory create(Provider<CardDataSource> dataSourceProvider) {
    return new PushNewsPagingLoaderFactory(dataSourceProvider);
  }

  @Override
  public Object get() {
    return provide();
  }
}
