package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;

/**
 * Builds the refresh view; the field named refreshDataProvider actually supplies a
 * ReadingHistoryRefreshAdapter, not refresh data.
 */
public final class RefreshViewFactory implements iby {
  private final ids<Context> contextProvider;

  private final ids<ReadingHistoryRefreshAdapter> refreshDataProvider;

  public RefreshViewFactory(ids<Context> contextProvider,
      ids<ReadingHistoryRefreshAdapter> refreshDataProvider) {
    this.contextProvider = contextProvider;
    this.refreshDataProvider = refreshDataProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ComicReadingHistoryRefreshView get() {
    return provideRefreshView(contextProvider, refreshDataProvider);
  }

  public static ComicReadingHistoryRefreshView provideRefreshView(
      ids<Context> contextProvider, ids<ReadingHistoryRefreshAdapter> refreshDataProvider) {
    ComicReadingHistoryRefreshView instance =
        new ComicReadingHistoryRefreshView(contextProvider.b());
    // The adapter is attached through a setter after the view is built with its Context.
    RefreshViewFieldInjector.injectRefreshAdapter(instance, refreshDataProvider.b());
    return instance;
  }

  public static RefreshViewFactory newFactory(ids<Context> contextProvider,
      ids<ReadingHistoryRefreshAdapter> refreshDataProvider) {
    return new RefreshViewFactory(contextProvider, refreshDataProvider);
  }
}
