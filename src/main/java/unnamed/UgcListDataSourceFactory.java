/*
 * Dagger factory that builds a new UgcListDataSource on every get. At that moment it pulls a
 * UgcListObservable and a CardFinder from its two providers. create and the constructor only store
 * the providers; newInstance is the static form that does the construction.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UgcListDataSourceFactory implements Factory<UgcListDataSource> {
  private final Provider<UgcListObservable> listObservableProvider;

  private final Provider<CardFinder> dataSourceConfigProvider;

  public UgcListDataSourceFactory(
      Provider<UgcListObservable> listObservableProvider,
      Provider<CardFinder> dataSourceConfigProvider) {
    this.listObservableProvider = listObservableProvider;
    this.dataSourceConfigProvider = dataSourceConfigProvider;
  }

  @Override
  public UgcListDataSource get() {
    return newInstance(listObservableProvider, dataSourceConfigProvider);
  }

  public static UgcListDataSourceFactory create(
      Provider<UgcListObservable> listObservableProvider,
      Provider<CardFinder> dataSourceConfigProvider) {
    return new UgcListDataSourceFactory(listObservableProvider, dataSourceConfigProvider);
  }

  public static UgcListDataSource newInstance(Provider<UgcListObservable> listObservableProvider,
      Provider<CardFinder> dataSourceConfigProvider) {
    // The CardFinder reaches the CardListStore base class as its config.
    return new UgcListDataSource(listObservableProvider.get(), dataSourceConfigProvider.get());
  }
}
