/*
 * Dagger factory that builds a ComicBoardListPresenter around a ComicBoardPresenter2. get
 * delegates to newInstance, which pulls one model from the provider on each call. Any caching
 * comes from the component that wraps this factory in DoubleCheck.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;

public final class ComicBoardListPresenterFactory implements Factory {
  private final Provider<ComicBoardPresenter2> presenterProvider;

  public ComicBoardListPresenterFactory(Provider<ComicBoardPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public ComicBoardListPresenter get() {
    return newInstance(presenterProvider);
  }

  public static ComicBoardListPresenter newInstance(Provider<ComicBoardPresenter2> presenterProvider) {
    return new ComicBoardListPresenter(presenterProvider.get());
  }

  public static ComicBoardListPresenterFactory create(
      Provider<ComicBoardPresenter2> presenterProvider) {
    return new ComicBoardListPresenterFactory(presenterProvider);
  }
}
