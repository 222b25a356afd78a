/*
 * Shows a list of FM content cards in a fragment whose presenter, adapter and list helper are
 * injected while its view is created. The from_id argument goes into a RefreshModule, the injector
 * fills the fields, and only then is the presenter bound to this fragment and the base class
 * allowed to build the layout. Refreshing and retrying both go through the presenter's
 * refreshData, and load-more is switched off.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.widget.FMEmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class FMContentListFragment extends BaseListFragment<Card> {
    FMContentListPresenter presenter;
    NewsAdapter adapter;
    ScrollableList dataHelper;

    /**
     * Arguments must be supplied this way, because onCreateView reads from_id from them and would
     * throw on a null bundle.
     */
    public static FMContentListFragment newInstance(Bundle bundle) {
        FMContentListFragment fragment = new FMContentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Injection must come first: presenter, adapter and dataHelper stay null until it runs,
        // and the getters below return them as they are.
        NetworkServiceFacade.getInstance().listFragmentInjector(
                new RefreshModule(getContext(), bundle.getString("from_id"), "FMStationFragment"))
                .inject(this);
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return dataHelper;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        return adapter;
    }

    @Override
    protected void onRetry() {
        presenter.refreshData();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        FMEmptyRefreshView emptyRefreshView = new FMEmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        emptyRefreshView.setErrorStr(getString(com.wellatro.news.R.string.refresh_empty_list));
        emptyRefreshView.setDefaultErrorStr(getString(com.wellatro.news.R.string.refresh_empty_list));
        // Tapping the empty view runs the same refresh as onRetry, wrapped in the click
        // instrumentation enter and exit calls.
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onRetry();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return emptyRefreshView;
    }
}
