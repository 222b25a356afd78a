/*
 * Dagger factory that builds a new leaderboard repository on each get(), over whatever data source
 * its provider returns. Each repository keeps its own album list, so sharing one needs scoping in
 * the component.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the leaderboard repository over the data source.
 */
public final class XimaRankRepositoryModule_ProvideRepositoryFactory implements Factory<XimaRankRepository> {
  private final Provider<XimaRankDataSource> dataSourceProvider;

  public XimaRankRepositoryModule_ProvideRepositoryFactory(Provider<XimaRankDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public XimaRankRepository get() {
    return new XimaRankRepository(dataSourceProvider.get());
  }

  public static XimaRankRepositoryModule_ProvideRepositoryFactory create(Provider<XimaRankDataSource> dataSourceProvider) {
    return new XimaRankRepositoryModule_ProvideRepositoryFactory(dataSourceProvider);
  }
}
