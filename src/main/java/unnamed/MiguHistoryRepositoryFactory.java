/*
 * Creates a new MiguHistoryRepository around the data source from its provider on each get.
 * Keeping one instance is up to whoever wraps this factory.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiguHistoryRepositoryFactory implements Factory<MiguHistoryRepository> {
  private final Provider<MiguHistoryDataSource> dataSourceProvider;

  public MiguHistoryRepositoryFactory(Provider<MiguHistoryDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MiguHistoryRepository get() {
    return provide(dataSourceProvider);
  }

  /**
   * Reads the data source provider at call time, not when create runs.
   */
  public static MiguHistoryRepository provide(Provider<MiguHistoryDataSource> dataSourceProvider) {
    return new MiguHistoryRepository(dataSourceProvider.get());
  }

  public static MiguHistoryRepositoryFactory create(Provider<MiguHistoryDataSource> dataSourceProvider) {
    return new MiguHistoryRepositoryFactory(dataSourceProvider);
  }
}
