/*
 * Dagger factory that builds a ComicBoardRefreshPresenter from a refresh model and a page model.
 * get and newInstance resolve both providers on every call and construct a new presenter. The
 * fragment component passes its DoubleCheck-wrapped model providers, so the refresh presenter it
 * creates holds that component's only refresh model and page model.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;

public final class ComicBoardRefreshPresenterFactory implements Factory {
  private final Provider<ComicBoardRefreshModel> refreshModelProvider;

  private final Provider<ComicBoardPageModel> pageModelProvider;

  public ComicBoardRefreshPresenterFactory(
      Provider<ComicBoardRefreshModel> refreshModelProvider, Provider<ComicBoardPageModel> pageModelProvider) {
    this.refreshModelProvider = refreshModelProvider;
    this.pageModelProvider = pageModelProvider;
  }

  public ComicBoardRefreshPresenter get() {
    return newInstance(refreshModelProvider, pageModelProvider);
  }

  public static ComicBoardRefreshPresenter newInstance(
      Provider<ComicBoardRefreshModel> refreshModelProvider, Provider<ComicBoardPageModel> pageModelProvider) {
    // The refresh model is the first constructor argument and the page model the second; swapping
    // the providers would not compile, since their types differ.
    return new ComicBoardRefreshPresenter(refreshModelProvider.get(), pageModelProvider.get());
  }

  public static ComicBoardRefreshPresenterFactory create(
      Provider<ComicBoardRefreshModel> refreshModelProvider, Provider<ComicBoardPageModel> pageModelProvider) {
    return new ComicBoardRefreshPresenterFactory(refreshModelProvider, pageModelProvider);
  }
}
