/*
 * Supplies the base list fragment with the three collaborators it drives the page through: the
 * refresh presenter, the adapter and the empty-state view. onCreateView first builds a theme
 * discovery component over the fragment's context and injects the fields, then hands over to the
 * base class. The three getters return null until that injection has run.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.DiscoveryRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * The discovery center's "my discover" tab: the themes the user follows. presenter,
 * refreshListView and discoveryHelper stay null until inject runs in onCreateView.
 */
public class MyDiscoverFragment extends BaseListFragment<ThemeSubscribedChannel> {

    MyDiscoveryPresenter presenter;
    DiscoveryRefreshListView refreshListView;
    DiscoveryHelper discoveryHelper;

    public static MyDiscoverFragment newInstance() {
        return new MyDiscoverFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This runs before super.onCreateView, so the fields are already set while the base
        // fragment builds its view. A new component is built on every call.
        DaggerThemeDiscoveryComponent.builder()
                .themeContextModule(new ThemeContextModule(getContext()))
                .build()
                .inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<ThemeSubscribedChannel> getRefreshPresenter() {
        // The injected MyDiscoveryPresenter is what the base list uses to refresh and page.
        return presenter;
    }

    @Override
    public AdapterInterface<ThemeSubscribedChannel> getAdapter() {
        // discoveryHelper also serves as the adapter that the base list fills.
        return discoveryHelper;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return refreshListView;
    }
}
