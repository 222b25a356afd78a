/*
 * Factory for the history list view: each get() builds a view from the provided context and then
 * gives it the provided adapter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;

public final class HistoryListViewProvider implements Factory<XimaHistoryRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<HistoryAdapter> adapterProvider;

  public HistoryListViewProvider(Provider<Context> contextProvider, Provider<HistoryAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaHistoryRefreshListView get() {
    return provideListView(contextProvider, adapterProvider);
  }

  /**
   * The adapter is attached after the view is constructed. In the component the adapter provider
   * is cached, so this view and the fragment end up with the same adapter.
   */
  public static XimaHistoryRefreshListView provideListView(Provider<Context> contextProvider, Provider<HistoryAdapter> adapterProvider) {
    XimaHistoryRefreshListView instance = new XimaHistoryRefreshListView(contextProvider.get());
    HistoryListViewInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static HistoryListViewProvider create(Provider<Context> contextProvider, Provider<HistoryAdapter> adapterProvider) {
    return new HistoryListViewProvider(contextProvider, adapterProvider);
  }
}
