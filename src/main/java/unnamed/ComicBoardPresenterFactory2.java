package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;

/**
 * Builds a new ComicBoardPresenter from the refresh presenter and the board id.
 */
public final class ComicBoardPresenterFactory2 implements iby {
  private final ids<ComicBoardRefreshPresenter> refreshPresenterProvider;

  private final ids<String> boardIdProvider;

  public ComicBoardPresenterFactory2(
      ids<ComicBoardRefreshPresenter> refreshPresenterProvider,
      ids<String> boardIdProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.boardIdProvider = boardIdProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ComicBoardPresenter get() {
    return newInstance(refreshPresenterProvider, boardIdProvider);
  }

  /**
   * The refresh presenter and board id are read from their providers on each call, in that order.
   */
  public static ComicBoardPresenter newInstance(
      ids<ComicBoardRefreshPresenter> refreshPresenterProvider, ids<String> boardIdProvider) {
    return new ComicBoardPresenter(refreshPresenterProvider.b(), boardIdProvider.b());
  }

  public static ComicBoardPresenterFactory2 create(
      ids<ComicBoardRefreshPresenter> refreshPresenterProvider, ids<String> boardIdProvider) {
    return new ComicBoardPresenterFactory2(refreshPresenterProvider, boardIdProvider);
  }
}
