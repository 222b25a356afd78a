/*
 * Setters the fragment component uses to store the injected presenter, list view and adapter in a
 * ComicBoardFragment. They assign the fragment's package-private fields directly, so this class
 * must stay in the fragment's package.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;

public final class ComicBoardFragmentInjector {
  public static void setPresenter(
      ComicBoardFragment instance, ComicBoardPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setListView(
      ComicBoardFragment instance, ComicBoardRefreshListView listView) {
    instance.listView = listView;
  }

  public static void setAdapter(
      ComicBoardFragment instance, TitleProvider adapter) {
    instance.adapter = adapter;
  }
}
