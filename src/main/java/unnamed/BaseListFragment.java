package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;
import com.wellatro.thor.presentation.RefreshView;

/**
 * Base of the refreshable list pages. The page hands over its presenter, its list view and its
 * adapter; this base puts them in a RefreshView (the list inside a pull-to-refresh layout, with the
 * empty view), gives the view to the presenter, runs the presenter's lifecycle, and asks for the
 * first load the first time the page is shown.
 * <p>
 * A page with its own layout (getLayoutId) puts the list where the layout holds a view with id
 * refresh_view_container, or else first in the layout's root.
 */
public abstract class BaseListFragment<Item> extends BaseFragment2 implements AdapterProvider {
    protected RefreshView<Item> refreshView;
    /** The pull-to-refresh layout of the list (set with the view). */
    public RefreshLayout refreshLayout;
    private boolean loaded;
    private IRefreshEmptyViewPresenter.EmptyView emptyView;

    public abstract IRefreshPagePresenter<Item> getRefreshPresenter();

    public abstract AdapterInterface<Item> getAdapter();

    /**
     * The list view the page's items show in.
     */
    public abstract EmptyViewHelper getRefreshListView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refreshView = new RefreshView<>(getContext());
        refreshLayout = refreshView.getRefreshLayout();
        refreshView.setListView(getRefreshListView());
        refreshView.setAdapter(getAdapter());
        emptyView = createEmptyView();
        refreshView.setEmptyView(emptyView);
        refreshView.setAllowPullToRefresh(isPullToRefreshEnabled());
        refreshView.setAllowLoadMore(isLoadMoreEnabled());
        IRefreshHeaderPresenter.RefreshHeaderView header = createRefreshHeader();
        if (header != null) {
            refreshView.setRefreshHeader(header);
        }

        refreshView.setOnLoadListener(new RefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                BaseListFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                BaseListFragment.this.onLoadMore();
            }
        });
        getRefreshPresenter().setRefreshView(refreshView);

        int layoutId = getLayoutId();
        if (layoutId == 0) {
            rootView = refreshView;
            return refreshView;
        }
        View root = inflateView(inflater, container, layoutId);
        View holder = root.findViewById(R.id.refresh_view_container);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (holder instanceof ViewGroup) {
            ((ViewGroup) holder).addView(refreshView, params);
        } else if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(refreshView, 0, params);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
        getRefreshPresenter().create();
    }

    /**
     * A refresh failed: the list stops its refresh animation.
     */
    public void onRefreshFailed() {
        refreshView.finishRefresh();
    }

    /**
     * Whether the list ends with the long-video footer; no by default.
     */
    public boolean hasLongVideoFooter() {
        return false;
    }

    /**
     * Sets the list up once its view is made; nothing by default.
     */
    protected void setupList() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getRefreshPresenter().resume();
    }

    @Override
    public void onPause() {
        getRefreshPresenter().pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        getRefreshPresenter().destroy();
        super.onDestroyView();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (!isVisible) {
            onFragmentHidden();
            return;
        }
        onFragmentShown();
        if (!loaded) {
            loaded = true;
            if (needAutoRefresh()) {
                loadData();
                onDataLoaded();
            } else {
                // A page that does not refresh on its own still shows its initial page.
                getRefreshPresenter().loadInitialData();
            }
        }
    }

    /**
     * The first load of the page has been started.
     */
    protected void onDataLoaded() {
    }

    /**
     * The first load, the first time the page is shown (when needAutoRefresh; else the presenter's
     * initial data only).
     */
    protected void loadData() {
        getRefreshPresenter().loadInitialData();
    }

    /**
     * The user pulled the list, and no refresh presenter drives it.
     */
    protected void onRefresh() {
        getRefreshPresenter().refreshData();
    }

    /**
     * The list reached its end, and no refresh presenter drives it.
     */
    protected void onLoadMore() {
        getRefreshPresenter().loadMoreData();
    }

    /**
     * The page is shown to the user, each time.
     */
    protected void onFragmentShown() {
    }

    /**
     * The page stopped being shown to the user.
     */
    protected void onFragmentHidden() {
    }

    /**
     * The empty view of the list, as createEmptyView makes it.
     */
    public IRefreshEmptyViewPresenter.EmptyView getEmptyViewPresenter() {
        return emptyView != null ? emptyView : createEmptyView();
    }

    /**
     * Whether the fragment's view (its list) has been created.
     */
    protected boolean isViewCreated() {
        return refreshView != null;
    }

    /**
     * What the list shows when it has nothing; a tap on it calls onEmptyViewClick.
     */
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView emptyView = new EmptyRefreshView(getContext());
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return emptyView;
    }

    /**
     * The footer shown under the list; none by default.
     */
    /**
     * The header the list shows while pulled; null, the default, keeps the refresh layout's own.
     */
    public IRefreshHeaderPresenter.RefreshHeaderView createRefreshHeader() {
        return null;
    }

    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        return null;
    }

    protected void onEmptyViewClick() {
        onRetry();
    }

    /**
     * Loads again after a failure.
     */
    protected void onRetry() {
        getRefreshPresenter().refreshData();
    }

    /**
     * 0 (the default) shows the list alone; else the page's layout around it.
     */
    public int getLayoutId() {
        return 0;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean isPullToRefreshEnabled() {
        return true;
    }

    public boolean isHeaderEnabled() {
        return true;
    }

    /**
     * The page is resumed: its activity is in front.
     */
    public boolean isInForeground() {
        return isResumed();
    }

    /**
     * The page is the one the user sees.
     */
    public boolean isPageActive() {
        return isVisibleToUser();
    }

    /**
     * Whether the list may show the page its store held from before the first load.
     */
    public boolean isCacheEnabled() {
        return true;
    }

    /**
     * Whether the first showing loads the first page.
     */
    public boolean needAutoRefresh() {
        return true;
    }
}
