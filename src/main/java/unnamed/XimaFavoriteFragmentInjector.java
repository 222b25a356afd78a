/*
 * Static setters that XimaFavoriteComponent uses to write the presenter, list view and adapter
 * directly into the fragment's fields; these setters require those fields to stay non-private.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;

public final class XimaFavoriteFragmentInjector {
  public static void injectPresenter(XimaFavoriteFragment instance, XimaFavoritePresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectListView(XimaFavoriteFragment instance, XimaFavoriteRefreshListView listView) {  
    instance.listView = listView;
  }

  public static void injectAdapter(XimaFavoriteFragment instance, XimaFavoriteAdapter adapter) {  
    instance.adapter = adapter;
  }
}
