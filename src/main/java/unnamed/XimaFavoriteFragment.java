/*
 * Fragment that shows the favorite list. On each onCreateView it builds a fresh
 * XimaFavoriteComponent from its context and the report element in its arguments, which injects
 * the presenter, list view and adapter that the getter overrides return. The presenter's view is
 * set to this fragment whenever the presenter is fetched. A retry from the empty view asks the
 * presenter to refresh, and the adapter's broadcast receiver is removed both before re-injection
 * and on detach.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class XimaFavoriteFragment extends BaseListFragment<XiMaFavoriteBean> {
    XimaFavoritePresenter presenter;
    XimaFavoriteRefreshListView listView;
    XimaFavoriteAdapter adapter;
    private View progressLayout;

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return getPresenter();
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return getListView();
    }

    
    public AdapterInterface createAdapter() {
        return getAdapter();
    }

    /**
     * The bundle must hold a serializable MediaReportElement under media_report_element.
     * onCreateView reads it, and without it injection throws when the report element is requested.
     */
    public static XimaFavoriteFragment newInstance(Bundle bundle) {
        XimaFavoriteFragment fragment = new XimaFavoriteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is re-created after an earlier injection, the old adapter's receiver is
        // removed here, before the new component supplies a new adapter with its own receiver.
        if (adapter != null) {
            adapter.unregisterReceiver();
        }
        // The injected fields stay null until this call, so the getters return null before the
        // first onCreateView.
        XimaFavoriteComponent.builder()
                .setModule(new XimaFavoriteModule(getContext(), (MediaReportElement) getArguments().getSerializable("media_report_element")))
                .build().inject(this);
        viewInfo = PageReportElement.forType(39).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressLayout = view.findViewById(R.id.progressBar_layout);
        // The progress layout starts hidden; setProgressVisible shows or hides it later.
        progressLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Each call re-attaches this fragment as the presenter's view.
     */
    public XimaFavoritePresenter getPresenter() {
        presenter.setView(this);
        return presenter;
    }

    public XimaFavoriteRefreshListView getListView() {
        return listView;
    }

    public XimaFavoriteAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onRetry() {
        presenter.refreshData();
    }

    public void setProgressVisible(boolean visible) {
        // progressLayout is null before onViewCreated, and the call then does nothing.
        if (progressLayout != null) {
            progressLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return com.wellatro.news.R.layout.fragment_xima_favorite;
    }

    @Override
    public boolean needAutoRefresh() {
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView errorView = new EmptyRefreshView(getContext());
        errorView.setErrorImg(R.drawable.empty_message);
        // A tap anywhere on the empty view retries, with the instrumentation enter and exit calls
        // placed around onRetry.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onRetry();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return errorView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports an action event each time the fragment becomes visible, before the base class
        // updates its visibility state.
        if (isVisibleToUser) {
            new UserActionReporter.ActionBuilder(2301).setPage(304).send();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // adapter is null when the fragment is detached before any onCreateView has injected it.
        if (adapter != null) {
            adapter.unregisterReceiver();
        }
    }
}
