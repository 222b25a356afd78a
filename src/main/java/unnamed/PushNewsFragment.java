/*
 * Shows the push-news card list on top of BaseListFragment. The list data travels in the arguments
 * Bundle. Each onCreateView builds a new component from that data, injects the presenter, view
 * controller and adapter, wires them into the presenter, and records page-report info before the
 * base class builds the view. Load-more and pull-to-refresh are off, and the base refresh hook
 * calls presenter.refresh().
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class PushNewsFragment extends BaseListFragment<Card> {

    /**
     * Set by PushNewsFragmentInjector; null until onCreateView runs.
     */
    PushNewsListPresenter presenter;

    /**
     * Injected recycler view, returned to the base class as the refresh list view.
     */
    ScrollableList viewController;

    /**
     * Injected card list adapter, shared with the recycler view.
     */
    NewsAdapter recyclerHelper;

    /**
     * Only takes effect if set before onCreateView, which copies it into the presenter; a later
     * setListener does not reach the presenter.
     */
    private PushNewsListPresenter.Listener listener;

    /**
     * The fragment needs these arguments: getListData reads this key from getArguments, so a
     * fragment created without newInstance has no arguments to read.
     */
    public static PushNewsFragment newInstance(PushNewsListData pushNewsListData) {
        PushNewsFragment fragment = new PushNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("push_news_list_data", pushNewsListData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new module, and so a new component with a new presenter and adapter, is built every
        // time the view is created.
        PushNewsModule module = new PushNewsModule(getContext(), getListData());
        DaggerPushNewsComponent.builder().setModule(module).build().inject(this);

        // The four setters follow injection, which has just filled the fields they read.
        presenter.setListener(listener);
        presenter.setView(this);
        presenter.setAdapter(recyclerHelper);
        presenter.setListView(viewController);

        // Page-report info is built from the presenter's source and the list data's pushMeta.
        viewInfo = PageReportElement.from(presenter.getSource())
                .setPushMeta(getListData().pushMeta)
                .build();

        // super runs last, after the presenter and views that the getters below return have been
        // injected.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        // The injected presenter doubles as the base class's refresh presenter.
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return viewController;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        return recyclerHelper;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        IRefreshEmptyViewPresenter.EmptyView emptyView = super.createEmptyView();
        // Keeps the base empty view but replaces its error text with the push-list string.
        emptyView.setErrorStr(getResources().getString(R.string.empty_push_list));
        return emptyView;
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more is off, so the base class does not ask for further pages.
        return false;
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    private PushNewsListData getListData() {
        // Reads the object newInstance stored under the same key; the two key strings must match.
        return (PushNewsListData) getArguments().getSerializable("push_news_list_data");
    }

    /**
     * Must be called before the view is created; see the listener field.
     */
    public void setListener(PushNewsListPresenter.Listener listener) {
        this.listener = listener;
    }
}
