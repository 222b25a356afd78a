/*
 * Dependency-injection factory that builds a XimaFavoriteRefreshListView from the context and then
 * sets the adapter on it through XimaFavoriteListViewInjector.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;

public final class XimaFavoriteListViewFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<XimaFavoriteAdapter> adapterProvider;

  public XimaFavoriteListViewFactory(Provider<Context> contextProvider, Provider<XimaFavoriteAdapter> adapterProvider) {  
    this.contextProvider = contextProvider;  
    this.adapterProvider = adapterProvider;  
  }

  /**
   * Raw Factory contract: each call builds a new list view.
   */
  @Override
  public Object get(){  
    return getListView();
  }

  public XimaFavoriteRefreshListView getListView() {  
    return newInstance(contextProvider, adapterProvider);
  }

  /**
   * The adapter is attached right after construction, so each list view comes back with its
   * adapter set. In XimaFavoriteComponent the adapter provider is memoized, so this is the same
   * adapter the fragment receives.
   */
  public static XimaFavoriteRefreshListView newInstance(Provider<Context> contextProvider, Provider<XimaFavoriteAdapter> adapterProvider) {  
    XimaFavoriteRefreshListView view = new XimaFavoriteRefreshListView(contextProvider.get());
    XimaFavoriteListViewInjector.injectAdapter(view, adapterProvider.get());
    return view;
  }

  public static XimaFavoriteListViewFactory create(Provider<Context> contextProvider, Provider<XimaFavoriteAdapter> adapterProvider) {  
    return new XimaFavoriteListViewFactory(contextProvider, adapterProvider);
  }
}
