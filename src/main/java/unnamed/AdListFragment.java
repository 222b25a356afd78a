/*
 * Shows an ad list page with automatic refresh and load-more both turned off. onCreateView builds
 * a local cache request from the context, has the component it yields inject the fields, and hands
 * the fragment to the presenter before the base class builds the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class AdListFragment extends BaseListFragment {

    TestAdListPresenter presenter;
    ScrollableList listView;
    NewsAdapter adapter;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater
            inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LocalCacheRequest request = new LocalCacheRequest(getContext());
        // Injection must come first, because the presenter is used on the next line and would
        // still be null without it.
        NetworkServiceFacade.getInstance().adListComponent(request).inject(this);
        presenter.setOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentBinder.bind(this, refreshView);
    }

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return listView;
    }

    @Override
    public AdapterInterface getAdapter() {
        // The adapter gets the presenter again each time the base class asks for the adapter.
        adapter.setPresenter(presenter);
        return adapter;
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean needAutoRefresh() {
        return false;
    }


}
