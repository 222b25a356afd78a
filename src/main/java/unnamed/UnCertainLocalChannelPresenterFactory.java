/*
 * Builds UnCertainLocalChannelPresenter objects from a single ChannelInteractor source. The source
 * is stored at construction and resolved only when get, provide or newInstance runs. Each request
 * builds a new presenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;

public final class UnCertainLocalChannelPresenterFactory implements Factory {
  private final Provider<ChannelInteractor> interactorProvider;

  public UnCertainLocalChannelPresenterFactory(Provider<ChannelInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  /**
   * Returns the same result as provide, typed as Object.
   */
  @Override
  public Object get() {
    return provide();
  }

  /**
   * Each call builds a new presenter and calls get() on the source again.
   */
  public UnCertainLocalChannelPresenter provide() {
    return newInstance(interactorProvider);
  }

  public static UnCertainLocalChannelPresenter newInstance(
      Provider<ChannelInteractor> interactorProvider) {
    // A null source throws here rather than when the factory is created.
    return new UnCertainLocalChannelPresenter(interactorProvider.get());
  }

  public static UnCertainLocalChannelPresenterFactory create(
      Provider<ChannelInteractor> interactorProvider) {
    return new UnCertainLocalChannelPresenterFactory(interactorProvider);
  }
}
