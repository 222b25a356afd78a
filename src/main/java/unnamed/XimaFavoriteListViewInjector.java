/*
 * Sets the adapter on a refresh list view through setRefreshAdapter; XimaFavoriteListViewFactory
 * calls it right after constructing the view.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;

public final class XimaFavoriteListViewInjector {
  public static void injectAdapter(XimaFavoriteRefreshListView instance, XimaFavoriteAdapter adapter) {  
    instance.setRefreshAdapter(adapter);
  }
}
