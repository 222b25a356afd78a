/*
 * Builds ComicCommentPresenter in two steps. The refresh presenter and album go to the
 * constructor. The CommentLoader and the ComicReadingHistoryManager are then assigned to its
 * commentLoader and chapterListener fields through ComicCommentPresenterInjector. Each build
 * queries all four providers again, so sharing between presenters follows the providers' scoping.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshPresenter;

@SuppressWarnings("WeakerAccess")
public final class ComicCommentPresenterFactory implements Factory {
  private final Provider<ComicCommentRefreshPresenter> refreshPresenterProvider;
  
  private final Provider<ComicAlbum> albumProvider;
  
  private final Provider<CommentLoader> dataSourceProvider;
  
  private final Provider<ComicReadingHistoryManager> listenerProvider;
  
  public ComicCommentPresenterFactory(
      Provider<ComicCommentRefreshPresenter> refreshPresenterProvider,
      Provider<ComicAlbum> albumProvider,
      Provider<CommentLoader> dataSourceProvider,
      Provider<ComicReadingHistoryManager> listenerProvider) {  
    this.refreshPresenterProvider = refreshPresenterProvider;  
    this.albumProvider = albumProvider;  
    this.dataSourceProvider = dataSourceProvider;  
    this.listenerProvider = listenerProvider;  
  }

  /**
   * Typed as Object for the raw Factory interface; each call builds another presenter.
   */
  @Override
  public Object get() {  
    return createPresenter();  
  }
  
  public ComicCommentPresenter createPresenter() {
    return newPresenter(refreshPresenterProvider, albumProvider, dataSourceProvider, listenerProvider);
  }

  public static ComicCommentPresenter newPresenter(
      Provider<ComicCommentRefreshPresenter> refreshPresenterProvider,
      Provider<ComicAlbum> albumProvider,
      Provider<CommentLoader> dataSourceProvider,
      Provider<ComicReadingHistoryManager> listenerProvider) {  
    // Only the refresh presenter and album exist while the constructor runs; commentLoader and
    // chapterListener stay null until the next two lines.
    ComicCommentPresenter instance = new ComicCommentPresenter(refreshPresenterProvider.get(), albumProvider.get());
    // The loader is set before the listener, and neither step checks for null.
    ComicCommentPresenterInjector.injectDataSource(instance, dataSourceProvider.get());
    ComicCommentPresenterInjector.injectListener(instance, listenerProvider.get());
    return instance;  
  }

  /**
   * Static wrapper that stores the providers in the constructor's order without calling them.
   */
  public static ComicCommentPresenterFactory create(
      Provider<ComicCommentRefreshPresenter> refreshPresenterProvider,
      Provider<ComicAlbum> albumProvider,
      Provider<CommentLoader> dataSourceProvider,
      Provider<ComicReadingHistoryManager> listenerProvider) {  
    return new ComicCommentPresenterFactory(refreshPresenterProvider, albumProvider, dataSourceProvider, listenerProvider);  
  }
}
