/*
 * Dagger factory that builds a ComicBoardPresenter from a refresh presenter and a board id, both
 * resolved on each get call. When the fragment component creates it, the board id comes from
 * ComicBoardModule through a provider that rejects null.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;

public final class ComicBoardPresenterFactory2 implements Factory {
  private final Provider<ComicBoardRefreshPresenter> refreshPresenterProvider;

  private final Provider<String> boardIdProvider;

  public ComicBoardPresenterFactory2(
      Provider<ComicBoardRefreshPresenter> refreshPresenterProvider,
      Provider<String> boardIdProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.boardIdProvider = boardIdProvider;
  }

  public ComicBoardPresenter get() {
    return newInstance(refreshPresenterProvider, boardIdProvider);
  }

  public static ComicBoardPresenter newInstance(
      Provider<ComicBoardRefreshPresenter> refreshPresenterProvider, Provider<String> boardIdProvider) {
    // With the component's DoubleCheck-wrapped providers, both arguments are that component's
    // single instances.
    return new ComicBoardPresenter(refreshPresenterProvider.get(), boardIdProvider.get());
  }

  public static ComicBoardPresenterFactory2 create(
      Provider<ComicBoardRefreshPresenter> refreshPresenterProvider, Provider<String> boardIdProvider) {
    return new ComicBoardPresenterFactory2(refreshPresenterProvider, boardIdProvider);
  }
}
