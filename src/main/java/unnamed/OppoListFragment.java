/*
 * Builds a refresh-only card list on BaseListFragment: when the view is created, a test list
 * component fills the presenter, list view and adapter fields, then the base class takes over
 * through the three getters. Load-more is switched off, so the list never pages.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * The test channel page's list of OPPO cards; its presenter uses it as lifecycle owner.
 */
public class OppoListFragment extends BaseListFragment<Card> {

    TestOppoListPresenter presenter;
    NewsRecyclerViewV2 listView;
    CardListAdapter2 adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter has no other assignment here, so injection must come before setOwner or
        // that call would hit a null presenter.
        NetworkServiceFacade.getInstance().testListComponent(new LocalCacheRequest(getContext())).inject(this);
        presenter.setOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return listView;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        return adapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }
}
