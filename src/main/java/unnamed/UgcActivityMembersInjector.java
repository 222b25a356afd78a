/*
 * Sets the presenter and adapter fields of a UGCActivity directly. Each method writes one field,
 * and the two can be called in either order.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCAdapter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;

public final class UgcActivityMembersInjector {
    public static void injectPresenter(UGCActivity instance, UGCPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(UGCActivity instance, UGCAdapter adapter) {
        instance.adapter = adapter;
    }
}
