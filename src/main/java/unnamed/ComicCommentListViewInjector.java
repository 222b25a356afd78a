/*
 * Forwards a decoration to ComicCommentRefreshListView.applyDecoration and an adapter to
 * setRefreshAdapter; ComicCommentListViewFactory calls them in that order right after creating the
 * list view.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;

@SuppressWarnings("ALL")
public final class ComicCommentListViewInjector {
  public static void addItemDecoration(ComicCommentRefreshListView instance, ComicCommentDecoration decorator) {
    instance.applyDecoration(decorator);
  }
  public static void injectAdapter(ComicCommentRefreshListView instance, ComicCommentAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
