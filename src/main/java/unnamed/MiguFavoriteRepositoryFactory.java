/*
 * Creates a new MiguFavoriteRepository around the data source from its provider on each get. The
 * injector's DoubleCheck keeps it to one.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiguFavoriteRepositoryFactory implements Factory<MiguFavoriteRepository> {
  private final Provider<MiguDataSource> dataSourceProvider;

  public MiguFavoriteRepositoryFactory(Provider<MiguDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MiguFavoriteRepository get() {
    return provide(dataSourceProvider);
  }

  /**
   * Resolves the data source when called, not when create runs.
   */
  public static MiguFavoriteRepository provide(Provider<MiguDataSource> dataSourceProvider) {
    return new MiguFavoriteRepository(dataSourceProvider.get());
  }

  public static MiguFavoriteRepositoryFactory create(Provider<MiguDataSource> dataSourceProvider) {
    return new MiguFavoriteRepositoryFactory(dataSourceProvider);
  }
}
