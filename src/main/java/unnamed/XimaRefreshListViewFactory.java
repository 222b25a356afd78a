/*
 * Dagger factory for the player's track list view. Each get() makes a new view from the provided
 * context and then attaches the adapter from its provider.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshListView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the track list view and attaches the adapter to it.
 */
public final class XimaRefreshListViewFactory implements Factory<XimaRefreshListView> {
    private final Provider<Context> contextProvider;
    private final Provider<ListViewHolder> adapterProvider;

    public XimaRefreshListViewFactory(Provider<Context> contextProvider, Provider<ListViewHolder> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public XimaRefreshListView get() {
        XimaRefreshListView listView = new XimaRefreshListView(contextProvider.get());
        // adapterProvider is asked anew here, so this is the same adapter the fragment gets
        // injected only if that provider returns a single instance.
        listView.setRefreshAdapter(adapterProvider.get());
        return listView;
    }

    public static XimaRefreshListViewFactory of(Provider<Context> contextProvider,
                                                Provider<ListViewHolder> adapterProvider) {
        return new XimaRefreshListViewFactory(contextProvider, adapterProvider);
    }
}
