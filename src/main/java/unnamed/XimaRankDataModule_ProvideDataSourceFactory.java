package unnamed;

import dagger.internal.Factory;

/**
 * Builds a new leaderboard data source on every get().
 */
public final class XimaRankDataModule_ProvideDataSourceFactory implements Factory<XimaRankDataSource> {

  @Override
  public XimaRankDataSource get() {
    return new XimaRankDataSource();
  }

  public static XimaRankDataModule_ProvideDataSourceFactory create() {
    return new XimaRankDataModule_ProvideDataSourceFactory();
  }
}
