/*
 * Fragment for the history list. onCreateView builds a DaggerHistoryComponent from its context and
 * the report element in its arguments, injects the presenter, list view and adapter, and then
 * hands off to BaseListFragment. The getters pass these objects to the base class, and
 * getPresenter also attaches this fragment as the presenter's view. Pull-to-refresh and load-more
 * are off. Retry, including a tap on the empty view, asks the presenter to refresh.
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
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class HistoryFragment extends BaseListFragment<CategoryInfo> {
    /**
     * Written by HistoryFragmentInjector, hence package-private; null until onCreateView has
     * injected.
     */
    XimaHistoryPresenter presenter;
    XimaHistoryRefreshListView listView;
    HistoryAdapter adapter;

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return getPresenter();
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return getListView();
    }

    
    public AdapterInterface getAdapterViewPresenter() {
        return getAdapter();
    }

    /**
     * Callers must put a serializable MediaReportElement under media_report_element, because
     * onCreateView reads it from these arguments.
     */
    public static HistoryFragment newInstance(Bundle args) {
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreateView. Null arguments make this throw, and a missing
        // report element makes adapter creation throw NullPointerException while the list view is
        // resolved.
        DaggerHistoryComponent.builder()
                .module(new HistoryModule(
                        getContext(),
                        (MediaReportElement) getArguments().getSerializable("media_report_element")))
                .build()
                .inject(this);
        viewInfo = PageReportElement.forType(41).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public XimaHistoryPresenter getPresenter() {
        // The view is set on every call, so any caller gets a presenter already linked to this
        // fragment.
        presenter.setView(this);
        return presenter;
    }

    public XimaHistoryRefreshListView getListView() {
        return listView;
    }

    public HistoryAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void onRetry() {
        presenter.refresh();
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView view = new EmptyRefreshView(getContext());
        view.setErrorImg(R.drawable.empty_message);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onRetry();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Sends a UserActionReporter report each time the fragment becomes visible, before the
        // base class gets the hint.
        if (isVisibleToUser) {
            new UserActionReporter.ActionBuilder(2301).setPage(306).send();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
