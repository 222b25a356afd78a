/*
 * Builds MiguFavoriteRefreshPresenter by constructor from three use cases. Go by the types here,
 * not the field names: loadUseCaseProvider holds FavoriteRefreshUseCase, and
 * refreshUseCaseProvider holds FavoriteLoadUseCase.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoriteRefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiguFavoriteRefreshPresenterFactory implements Factory<MiguFavoriteRefreshPresenter> {
  private final Provider<FavoriteRefreshUseCase> loadUseCaseProvider;

  private final Provider<FavoriteLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<FavoriteLoadUseCase> refreshUseCaseProvider;

  public MiguFavoriteRefreshPresenterFactory(
      Provider<FavoriteRefreshUseCase> loadUseCaseProvider,
      Provider<FavoriteLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<FavoriteLoadUseCase> refreshUseCaseProvider) {
    this.loadUseCaseProvider = loadUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public MiguFavoriteRefreshPresenter get() {
    return provide(loadUseCaseProvider, loadMoreUseCaseProvider, refreshUseCaseProvider);
  }

  /**
   * Passes the refresh, load-more and load use cases in that order, which matches the order the
   * injector passes them to create. Each provider is typed differently, so swapping two of them
   * would not compile.
   */
  public static MiguFavoriteRefreshPresenter provide(
      Provider<FavoriteRefreshUseCase> loadUseCaseProvider,
      Provider<FavoriteLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<FavoriteLoadUseCase> refreshUseCaseProvider) {
    return new MiguFavoriteRefreshPresenter(
        loadUseCaseProvider.get(), loadMoreUseCaseProvider.get(), refreshUseCaseProvider.get());
  }

  public static MiguFavoriteRefreshPresenterFactory create(
      Provider<FavoriteRefreshUseCase> loadUseCaseProvider,
      Provider<FavoriteLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<FavoriteLoadUseCase> refreshUseCaseProvider) {
    return new MiguFavoriteRefreshPresenterFactory(
        loadUseCaseProvider, loadMoreUseCaseProvider, refreshUseCaseProvider);
  }
}
