/*
 * Creates XimaFavoriteRepository from providers for the favourites, dislike and like networks. It
 * resolves them only when get() runs.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaFavoriteRepositoryFactory implements Factory<XimaFavoriteRepository> {
  private final Provider<XimaFavoriteNetwork> networkProvider;

  private final Provider<XimaDislikeNetwork> dislikeNetworkProvider;

  private final Provider<XimaLikeNetwork> likeNetworkProvider;

  public XimaFavoriteRepositoryFactory(Provider<XimaFavoriteNetwork> networkProvider,
      Provider<XimaDislikeNetwork> dislikeNetworkProvider,
      Provider<XimaLikeNetwork> likeNetworkProvider) {
    this.networkProvider = networkProvider;
    this.dislikeNetworkProvider = dislikeNetworkProvider;
    this.likeNetworkProvider = likeNetworkProvider;
  }

  @Override
  public XimaFavoriteRepository get() {
    // Each get() builds a new repository with its own empty favourites list. Paging state is kept
    // only if whatever holds this factory caches the result.
    return newRepository(networkProvider, dislikeNetworkProvider, likeNetworkProvider);
  }

  public static XimaFavoriteRepository newRepository(Provider<XimaFavoriteNetwork> networkProvider,
      Provider<XimaDislikeNetwork> dislikeNetworkProvider,
      Provider<XimaLikeNetwork> likeNetworkProvider) {
    // Argument order must match the repository constructor: the favourites network, then the
    // dislike network, then the like network. The three types differ, so a mix-up would fail to
    // compile rather than swap silently.
    return new XimaFavoriteRepository(networkProvider.get(), dislikeNetworkProvider.get(), likeNetworkProvider.get());
  }

  public static XimaFavoriteRepositoryFactory create(Provider<XimaFavoriteNetwork> networkProvider,
      Provider<XimaDislikeNetwork> dislikeNetworkProvider,
      Provider<XimaLikeNetwork> likeNetworkProvider) {
    return new XimaFavoriteRepositoryFactory(networkProvider, dislikeNetworkProvider, likeNetworkProvider);
  }
}
