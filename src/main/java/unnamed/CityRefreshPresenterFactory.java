/*
 * Builds a new CityRefreshPresenter on each get from a search use case and a city list use case
 * read from the two providers. create only stores the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;

public final class CityRefreshPresenterFactory implements Factory {
  private final Provider<CitySearchUseCase> dataSourceProvider;

  private final Provider<CityListUseCase> repositoryProvider;

  public CityRefreshPresenterFactory(
      Provider<CitySearchUseCase> dataSourceProvider,
      Provider<CityListUseCase> repositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CityRefreshPresenter get() {
    return provideInstance(dataSourceProvider, repositoryProvider);
  }

  public static CityRefreshPresenter provideInstance(
      Provider<CitySearchUseCase> dataSourceProvider,
      Provider<CityListUseCase> repositoryProvider) {
    // The search use case goes first and the list use case second, matching the constructor's
    // parameter order.
    return new CityRefreshPresenter(dataSourceProvider.get(), repositoryProvider.get());
  }

  public static CityRefreshPresenterFactory create(
      Provider<CitySearchUseCase> dataSourceProvider,
      Provider<CityListUseCase> repositoryProvider) {
    return new CityRefreshPresenterFactory(dataSourceProvider, repositoryProvider);
  }
}
