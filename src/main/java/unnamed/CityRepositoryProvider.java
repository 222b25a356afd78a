/*
 * Dagger factory whose get builds a new CityRepository around a data source taken from the
 * provider at that moment, so each repository starts with its own empty city cache; create only
 * stores the provider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityRepositoryProvider implements Factory<CityRepository> {
  private final Provider<CityLocalDataSource> dataSource;

  public CityRepositoryProvider(Provider<CityLocalDataSource> dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  public CityRepository get() {
      return provideRepository(dataSource);
  }

  public static CityRepository provideRepository(Provider<CityLocalDataSource> dataSource) {
    return new CityRepository(dataSource.get());
  }

  public static CityRepositoryProvider create(Provider<CityLocalDataSource> dataSource) {
    return new CityRepositoryProvider(dataSource);
  }
}
