package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;

/**
 * Builds a new ComicBoardListPresenter from the inner presenter provider.
 */
public final class ComicBoardListPresenterFactory implements iby {
  private final ids<ComicBoardPresenter2> presenterProvider;

  public ComicBoardListPresenterFactory(ids<ComicBoardPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ComicBoardListPresenter get() {
    return newInstance(presenterProvider);
  }

  /**
   * Reads the provider on each call.
   */
  public static ComicBoardListPresenter newInstance(ids<ComicBoardPresenter2> presenterProvider) {
    return new ComicBoardListPresenter(presenterProvider.b());
  }

  public static ComicBoardListPresenterFactory create(
      ids<ComicBoardPresenter2> presenterProvider) {
    return new ComicBoardListPresenterFactory(presenterProvider);
  }
}
