/*
 * List fragment for paid items that builds its presenter, list view and adapter through
 * DaggerPaidComponent when its view is created. It then hands those objects to BaseListFragment
 * through its getters. Pull to refresh and load more are both turned off; inside this class,
 * reloads come from onRetry, which the empty view triggers when tapped in its error state. Each
 * time the fragment becomes visible to the user, it sends a user action report.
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
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public class PaidFragment extends BaseListFragment<XiMaPaidBean> {

    /**
     * onCreateView reads the media_report_element entry from the arguments bundle, so the fragment
     * needs arguments like the ones set here.
     */
    public static PaidFragment newInstance(Bundle bundle){
        PaidFragment paidFragment = new PaidFragment();
        paidFragment.setArguments(bundle);
        return paidFragment;
    }
    XimaPaidPresenter presenter;

    XimaPaidRefreshListView listView;

    PaidAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fills presenter, listView and adapter through the generated component; they stay null
        // until this runs, so the getters below return null before onCreateView.
        DaggerPaidComponent.builder()
                .module(new PaidModule(getContext(),(MediaReportElement) getArguments().getSerializable("media_report_element")))
                .build().inject(this);
        viewInfo = PageReportElement.create(40).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public XimaPaidPresenter getRefreshPresenter() {
        // Attaches this fragment as the presenter's view on every call, which needs the presenter
        // injected in onCreateView first.
        presenter.setView(this);
        return presenter;
    }

    @Override
    public XimaPaidRefreshListView getRefreshListView() {
        return listView;
    }

    @Override
    public PaidAdapter getAdapter() {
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
      presenter.refreshData();
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Only an empty view in its error state retries; tapping it otherwise runs nothing
                // but the instrumentation calls around this check.
                if(((EmptyRefreshView)v).isErrorState()){
                    onRetry();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return emptyRefreshView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports only when the fragment becomes visible, before delegating to the base
        // implementation.
        if (isVisibleToUser) {
            UserActionReporter.ActionBuilder actionBuilder = new UserActionReporter.ActionBuilder(2301).setPage(305);

            actionBuilder.send();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

}
