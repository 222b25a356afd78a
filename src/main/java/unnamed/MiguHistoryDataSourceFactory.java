/*
 * Supplies MiguHistoryDataSource instances from one shared, stateless factory. Each get still
 * creates a new data source.
 */
package unnamed;

import dagger.internal.Factory;

public final class MiguHistoryDataSourceFactory implements Factory<MiguHistoryDataSource> {
  private static final MiguHistoryDataSourceFactory INSTANCE = new MiguHistoryDataSourceFactory();

  @Override
  public MiguHistoryDataSource get() {
    return createDataSource();
  }

  public static MiguHistoryDataSource createDataSource() {
    return new MiguHistoryDataSource();
  }

  public static MiguHistoryDataSourceFactory getInstance() {
    return INSTANCE;
  }
}
