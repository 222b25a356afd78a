/*
 * Field setters for MiguChannelFragment's injected members; they write its package-private fields
 * directly, so the presenter, adapter and list are usable only after these run.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelPresenter;

public final class MiguChannelFragmentInjector {

    public static void injectPresenter(MiguChannelFragment injectee, MiguTvChannelPresenter presenter) {
        injectee.presenter = presenter;
    }

    public static void injectAdapter(MiguChannelFragment injectee, MiguChannelClassifyAdapter adapter) {
        injectee.adapter = adapter;
    }

    public static void injectRecyclerView(MiguChannelFragment injectee, ScrollableList recyclerView) {
        injectee.recyclerView = recyclerView;
    }
}
