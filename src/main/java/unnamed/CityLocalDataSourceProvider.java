/*
 * Stateless Dagger factory held as one shared instance; each get, like createDataSource, builds a
 * new CityLocalDataSource, so callers never share a data source through it.
 */
package unnamed;

import dagger.internal.Factory;

public final class CityLocalDataSourceProvider implements Factory<CityLocalDataSource> {
  private static final CityLocalDataSourceProvider INSTANCE = new CityLocalDataSourceProvider();

  @Override
  public CityLocalDataSource get() {
    return createDataSource();
  }

  public static CityLocalDataSource createDataSource() {
    return new CityLocalDataSource();
  }

  public static CityLocalDataSourceProvider getInstance() {
    return INSTANCE;
  }
}
