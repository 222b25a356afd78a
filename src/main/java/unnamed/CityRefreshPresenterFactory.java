package unnamed;

import com.wellatro.news.ui.settings.city.presentation.CityRefreshPresenter;

/**
 * Despite the field names, the first id holds the search use case and the second the list use
 * case. CityRefreshPresenter receives them in that order.
 */
public final class CityRefreshPresenterFactory implements iby {
  private final ids<CitySearchUseCase> dataSourceProvider;

  private final ids<CityListUseCase> repositoryProvider;

  public CityRefreshPresenterFactory(
      ids<CitySearchUseCase> dataSourceProvider,
      ids<CityListUseCase> repositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CityRefreshPresenter b() {
    return provideInstance(dataSourceProvider, repositoryProvider);
  }

  public static CityRefreshPresenter provideInstance(
      ids<CitySearchUseCase> dataSourceProvider,
      ids<CityListUseCase> repositoryProvider) {
    return new CityRefreshPresenter(dataSourceProvider.b(), repositoryProvider.b());
  }

  public static CityRefreshPresenterFactory create(
      ids<CitySearchUseCase> dataSourceProvider,
      ids<CityListUseCase> repositoryProvider) {
    return new CityRefreshPresenterFactory(dataSourceProvider, repositoryProvider);
  }
}
