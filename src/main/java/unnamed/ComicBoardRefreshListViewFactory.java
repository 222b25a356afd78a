package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;

/**
 * Builds a new list view and gives it an adapter.
 */
public final class ComicBoardRefreshListViewFactory implements iby {
  private final ids<Context> contextProvider;

  private final ids<TitleProvider> adapterProvider;

  public ComicBoardRefreshListViewFactory(
      ids<Context> contextProvider, ids<TitleProvider> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ComicBoardRefreshListView get() {
    return newInstance(contextProvider, adapterProvider);
  }

  /**
   * The view is constructed first. The adapter is set afterwards, through the injector.
   */
  public static ComicBoardRefreshListView newInstance(
      ids<Context> contextProvider, ids<TitleProvider> adapterProvider) {
    ComicBoardRefreshListView instance = new ComicBoardRefreshListView(contextProvider.b());
    // The adapter comes from the same provider the fragment component uses for the fragment's
    // adapter field.
    ComicBoardRefreshListViewInjector.injectAdapter(instance, adapterProvider.b());
    return instance;
  }

  public static ComicBoardRefreshListViewFactory create(
      ids<Context> contextProvider, ids<TitleProvider> adapterProvider) {
    return new ComicBoardRefreshListViewFactory(contextProvider, adapterProvider);
  }
}
