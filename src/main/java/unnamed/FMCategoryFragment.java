/*
 * A list fragment for fm category cards, with load-more and pull-to-refresh turned off. When its
 * view is created, it injects its presenter, adapter and list helper from a component built around
 * an EmptyRefreshModule. It then attaches itself to the presenter, and only after that lets the
 * base class build the view. The three getters return the injected objects, and tapping the empty
 * view retries through the presenter.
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
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.widget.FMEmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class FMCategoryFragment extends BaseListFragment<Card> {

    /**
     * These fields are package-private so FMCategoryFragmentMembersInjector can assign them. They
     * stay null until onCreateView has run the injection.
     */
    FMCategoryPresenter presenter;
    NewsAdapter adapter;
    ScrollableList dataHelper;

    public static FMCategoryFragment newInstance(Bundle args) {
        FMCategoryFragment fragment = new FMCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, so a new module and component are built and the fields are
        // reassigned each time. The name "FMCategoryFragment" becomes the argument for the empty
        // RefreshData.
        NetworkServiceFacade.getInstance()
                .fmCategoryFragmentComponent(new EmptyRefreshModule(getContext(), "FMCategoryFragment"))
                .inject(this);
        // Must come after inject, because before it presenter is null and this call would throw
        // NullPointerException.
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
        // Reloads through the presenter; the empty view's click takes this same path.
        presenter.reloadData();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        FMEmptyRefreshView emptyRefreshView = new FMEmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        // The same string is set as both the error text and the default error text, so the two are
        // identical.
        emptyRefreshView.setErrorStr(getString(com.wellatro.news.R.string.refresh_empty_list));
        emptyRefreshView.setDefaultErrorStr(getString(com.wellatro.news.R.string.refresh_empty_list));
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
