package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshListView;

/**
 * Writes package-private fragment fields directly, so it has to stay in the fragment's package.
 */
public final class XimaListInjector {
    public static void injectPresenter(XimaListFragment instance, XimaPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectListView(XimaListFragment instance, XimaRefreshListView listView) {
        instance.listView = listView;
    }

    public static void injectAdapter(XimaListFragment instance, ListViewHolder adapter) {
        instance.adapter = adapter;
    }
}
