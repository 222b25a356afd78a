/*
 * Dagger factory that creates ComicReadingHistoryRefreshView from a Context and then sets its
 * refresh adapter through RefreshViewFieldInjector. get delegates to the static
 * provideRefreshView, so each call constructs a new view and asks both providers once.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;

public final class RefreshViewFactory implements Factory {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the ReadingHistoryRefreshAdapter that is set on each new view.
   */
  private final Provider<ReadingHistoryRefreshAdapter> refreshDataProvider;

  public RefreshViewFactory(Provider<Context> contextProvider,
      Provider<ReadingHistoryRefreshAdapter> refreshDataProvider) {
    this.contextProvider = contextProvider;
    this.refreshDataProvider = refreshDataProvider;
  }

  public ComicReadingHistoryRefreshView get() {
    return provideRefreshView(contextProvider, refreshDataProvider);
  }

  public static ComicReadingHistoryRefreshView provideRefreshView(
      Provider<Context> contextProvider, Provider<ReadingHistoryRefreshAdapter> refreshDataProvider) {
    ComicReadingHistoryRefreshView instance =
        new ComicReadingHistoryRefreshView(contextProvider.get());
    // The adapter is set after construction, so the view's constructor runs without it.
    RefreshViewFieldInjector.injectRefreshAdapter(instance, refreshDataProvider.get());
    return instance;
  }

  public static RefreshViewFactory newFactory(Provider<Context> contextProvider,
      Provider<ReadingHistoryRefreshAdapter> refreshDataProvider) {
    return new RefreshViewFactory(contextProvider, refreshDataProvider);
  }
}
