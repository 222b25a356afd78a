/*
 * Builds MiguFavoritePresenter in two steps. First the constructor receives the refresh presenter
 * and the channel key. Then the dislike use case is set as a field. create stores the three
 * providers, get delegates to provide, and provide does both steps.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoriteRefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiguFavoritePresenterFactory implements Factory<MiguFavoritePresenter> {
  private final Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider;

  private final Provider<String> channelKeyProvider;

  private final Provider<DislikeUseCase> dislikeUseCaseProvider;

  public MiguFavoritePresenterFactory(
      Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider,
      Provider<String> channelKeyProvider,
      Provider<DislikeUseCase> dislikeUseCaseProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.channelKeyProvider = channelKeyProvider;
    this.dislikeUseCaseProvider = dislikeUseCaseProvider;
  }

  @Override
  public MiguFavoritePresenter get() {
    return provide(refreshPresenterProvider, channelKeyProvider, dislikeUseCaseProvider);
  }

  public static MiguFavoritePresenter provide(
      Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider,
      Provider<String> channelKeyProvider,
      Provider<DislikeUseCase> dislikeUseCaseProvider) {
    // The presenter exists before its dislike use case is set, so its constructor cannot rely on
    // that field. Only code that runs after provide returns sees it set.
    MiguFavoritePresenter instance =
        new MiguFavoritePresenter(
            refreshPresenterProvider.get(),
            channelKeyProvider.get());
    // Resolving the dislike use case here can throw if the module returns null. The presenter has
    // already been built at that point but is never returned.
    MiguFavoritePresenterInjector.injectDislikeUseCase(instance, dislikeUseCaseProvider.get());
    return instance;
  }

  public static MiguFavoritePresenterFactory create(
      Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider,
      Provider<String> channelKeyProvider,
      Provider<DislikeUseCase> dislikeUseCaseProvider) {
    return new MiguFavoritePresenterFactory(
        refreshPresenterProvider, channelKeyProvider, dislikeUseCaseProvider);
  }
}
