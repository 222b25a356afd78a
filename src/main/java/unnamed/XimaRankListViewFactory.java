/*
 * Creates the ranking list view from a context and gives it the adapter before returning it. It
 * resolves both providers only when get() runs.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;

public final class XimaRankListViewFactory implements Factory<XimaRankRefreshListView> {
  
  private final Provider<Context> contextProvider;

  private final Provider<XimaRankAdapter> adapterProvider;

  public XimaRankListViewFactory(Provider<Context> contextProvider,
      Provider<XimaRankAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaRankRefreshListView get() {
    // Each get() builds a new list view. The component caches this factory, so only one is made
    // per component.
    return newListView(contextProvider, adapterProvider);
  }

  public static XimaRankRefreshListView newListView(Provider<Context> contextProvider,
      Provider<XimaRankAdapter> adapterProvider) {
    final XimaRankRefreshListView instance = new XimaRankRefreshListView(contextProvider.get());
    // The adapter is attached before the instance escapes, so a caller never sees a list view
    // without one. Through the component it is the same adapter the fragment receives.
    XimaRankListViewInjector.setAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static XimaRankListViewFactory create(Provider<Context> contextProvider,
      Provider<XimaRankAdapter> adapterProvider) {
    return new XimaRankListViewFactory(contextProvider, adapterProvider);
  }
}
