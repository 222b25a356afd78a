package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;

public final class XimaFavoriteListViewFactory implements iby {
  private final ids<Context> contextProvider;

  private final ids<XimaFavoriteAdapter> adapterProvider;

  public XimaFavoriteListViewFactory(ids<Context> contextProvider, ids<XimaFavoriteAdapter> adapterProvider) {  
    this.contextProvider = contextProvider;  
    this.adapterProvider = adapterProvider;  
  }

  @Override
  public Object b(){  
    return getListView();
  }

  public XimaFavoriteRefreshListView getListView() {  
    return newInstance(contextProvider, adapterProvider);
  }

  /**
   * The adapter is attached right after construction, so the returned view always has its refresh
   * adapter set. A new view is built on every call.
   */
  public static XimaFavoriteRefreshListView newInstance(ids<Context> contextProvider, ids<XimaFavoriteAdapter> adapterProvider) {  
    XimaFavoriteRefreshListView view = new XimaFavoriteRefreshListView(contextProvider.b());
    XimaFavoriteListViewInjector.injectAdapter(view, adapterProvider.b());
    return view;
  }

  public static XimaFavoriteListViewFactory create(ids<Context> contextProvider, ids<XimaFavoriteAdapter> adapterProvider) {  
    return new XimaFavoriteListViewFactory(contextProvider, adapterProvider);
  }
}
