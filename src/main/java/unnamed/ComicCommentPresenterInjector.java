/*
 * Sets ComicCommentPresenter's commentLoader and chapterListener fields from outside the class;
 * ComicCommentPresenterFactory calls injectDataSource and then injectListener right after
 * construction.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;

@SuppressWarnings("ALL")
public final class ComicCommentPresenterInjector {
  public static void injectDataSource(ComicCommentPresenter instance, CommentLoader dataSource) {
    instance.commentLoader = dataSource;
  }
  public static void injectListener(ComicCommentPresenter instance, ComicReadingHistoryManager listener) {
    instance.chapterListener = listener;
  }
}
