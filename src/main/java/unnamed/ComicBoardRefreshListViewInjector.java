/*
 * Gives a board list view its adapter through setRefreshAdapter; ComicBoardRefreshListViewFactory
 * calls it right after constructing the view.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;

public final class ComicBoardRefreshListViewInjector {
  public static void injectAdapter(
      ComicBoardRefreshListView instance, TitleProvider adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
