package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;

/**
 * Builds a new ComicBoardRefreshPresenter from the refresh and page models.
 */
public final class ComicBoardRefreshPresenterFactory implements iby {
  private final ids<ComicBoardRefreshModel> refreshModelProvider;

  private final ids<ComicBoardPageModel> pageModelProvider;

  public ComicBoardRefreshPresenterFactory(
      ids<ComicBoardRefreshModel> refreshModelProvider, ids<ComicBoardPageModel> pageModelProvider) {
    this.refreshModelProvider = refreshModelProvider;
    this.pageModelProvider = pageModelProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ComicBoardRefreshPresenter get() {
    return newInstance(refreshModelProvider, pageModelProvider);
  }

  /**
   * The refresh model goes first and the page model second. Swapping them would compile only if
   * the types matched.
   */
  public static ComicBoardRefreshPresenter newInstance(
      ids<ComicBoardRefreshModel> refreshModelProvider, ids<ComicBoardPageModel> pageModelProvider) {
    return new ComicBoardRefreshPresenter(refreshModelProvider.b(), pageModelProvider.b());
  }

  public static ComicBoardRefreshPresenterFactory create(
      ids<ComicBoardRefreshModel> refreshModelProvider, ids<ComicBoardPageModel> pageModelProvider) {
    return new ComicBoardRefreshPresenterFactory(refreshModelProvider, pageModelProvider);
  }
}
