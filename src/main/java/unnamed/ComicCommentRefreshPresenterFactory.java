/*
 * Creates ComicCommentRefreshPresenter by calling each of its three providers once. The results go
 * to the constructor in the order load, list, page presenter, and nothing is set on the instance
 * afterwards.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshPresenter;

/**
 * dataSourceProvider supplies CommentPageLoadPresenter, mapperProvider supplies
 * CommentListPresenter, and serviceProvider supplies CommentPagePresenter.
 */
@SuppressWarnings("WeakerAccess")
public final class ComicCommentRefreshPresenterFactory implements Factory {
  private final Provider<CommentPageLoadPresenter> dataSourceProvider;
  
  private final Provider<CommentListPresenter> mapperProvider;
  
  private final Provider<CommentPagePresenter> serviceProvider;
  
  public ComicCommentRefreshPresenterFactory(Provider<CommentPageLoadPresenter> dataSourceProvider,
      Provider<CommentListPresenter> mapperProvider,
      Provider<CommentPagePresenter> serviceProvider) {  
    this.dataSourceProvider = dataSourceProvider;  
    this.mapperProvider = mapperProvider;  
    this.serviceProvider = serviceProvider;  
  }

  /**
   * Typed as Object for the raw Factory interface; every call yields a new presenter.
   */
  @Override
  public Object get() {  
    return createPresenter();  
  }
  
  public ComicCommentRefreshPresenter createPresenter() {
    return newPresenter(dataSourceProvider, mapperProvider, serviceProvider);
  }

  /**
   * Static, so it can build a presenter without a factory instance; the provider results pass
   * straight into the constructor unchecked.
   */
  public static ComicCommentRefreshPresenter newPresenter(
      Provider<CommentPageLoadPresenter> dataSourceProvider,
      Provider<CommentListPresenter> mapperProvider,
      Provider<CommentPagePresenter> serviceProvider) {  
    return new ComicCommentRefreshPresenter(dataSourceProvider.get(), mapperProvider.get(), serviceProvider.get());  
  }

  /**
   * Stores the providers without calling them, so nothing is built until get or createPresenter
   * runs.
   */
  public static ComicCommentRefreshPresenterFactory create(
      Provider<CommentPageLoadPresenter> dataSourceProvider,
      Provider<CommentListPresenter> mapperProvider,
      Provider<CommentPagePresenter> serviceProvider) {  
    return new ComicCommentRefreshPresenterFactory(dataSourceProvider, mapperProvider, serviceProvider);  
  }
}
