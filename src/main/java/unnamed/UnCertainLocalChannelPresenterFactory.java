package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;

/**
 * Builds a new UnCertainLocalChannelPresenter from a single ChannelInteractor source.
 */
public final class UnCertainLocalChannelPresenterFactory implements iby {
  private final ids<ChannelInteractor> interactorProvider;

  public UnCertainLocalChannelPresenterFactory(ids<ChannelInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Object b() {
    return provide();
  }

  /**
   * Each call builds a new presenter and calls b() on the source again.
   */
  public UnCertainLocalChannelPresenter provide() {
    return newInstance(interactorProvider);
  }

  public static UnCertainLocalChannelPresenter newInstance(
      ids<ChannelInteractor> interactorProvider) {
    return new UnCertainLocalChannelPresenter(interactorProvider.b());
  }

  public static UnCertainLocalChannelPresenterFactory create(
      ids<ChannelInteractor> interactorProvider) {
    return new UnCertainLocalChannelPresenterFactory(interactorProvider);
  }
}
