package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshPresenter;

/**
 * dataSourceProvider supplies ComicCommentPageLoadPresenter, mapperProvider supplies
 * ComicCommentListPresenter, and serviceProvider supplies ComicCommentPagePresenter.
 */
@SuppressWarnings("WeakerAccess")
public final class ComicCommentRefreshPresenterFactory implements Factory {
  private final Provider<ComicCommentPageLoadPresenter> dataSourceProvider;
  
  private final Provider<ComicCommentListPresenter> mapperProvider;
  
  private final Provider<ComicCommentPagePresenter> serviceProvider;
  
  public ComicCommentRefreshPresenterFactory(Provider<ComicCommentPageLoadPresenter> dataSourceProvider,
      Provider<ComicCommentListPresenter> mapperProvider,
      Provider<ComicCommentPagePresenter> serviceProvider) {  
    this.dataSourceProvider = dataSourceProvider;  
    this.mapperProvider = mapperProvider;  
    this.serviceProvider = serviceProvider;  
  }

  @Override
  public Object get() {  
    return createPresenter();  
  }
  
  public ComicCommentRefreshPresenter createPresenter() {
    return newPresenter(dataSourceProvider, mapperProvider, serviceProvider);
  }

  public static ComicCommentRefreshPresenter newPresenter(
      Provider<ComicCommentPageLoadPresenter> dataSourceProvider,
      Provider<ComicCommentListPresenter> mapperProvider,
      Provider<ComicCommentPagePresenter> serviceProvider) {  
    // The arguments go in constructor order: page-load, list, then page presenter.
    return new ComicCommentRefreshPresenter(dataSourceProvider.get(), mapperProvider.get(), serviceProvider.get());  
  }

  /**
   * Same wiring as the constructor; newPresenter builds the object without a factory instance.
   */
  public static ComicCommentRefreshPresenterFactory create(
      Provider<ComicCommentPageLoadPresenter> dataSourceProvider,
      Provider<ComicCommentListPresenter> mapperProvider,
      Provider<ComicCommentPagePresenter> serviceProvider) {  
    return new ComicCommentRefreshPresenterFactory(dataSourceProvider, mapperProvider, serviceProvider);  
  }
}
