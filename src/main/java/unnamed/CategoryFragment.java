/*
 * Fragment showing the category card list: on view creation it builds a DaggerCategoryComponent
 * that fills presenter, listView and adapter, then hands those three to BaseListFragment through
 * the get* overrides. Its empty view starts a reload on click, and each resume sends a user action
 * report for page 301.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * Pull-to-refresh and load-more are both off, so the list reloads only through onRetry().
 */
public class CategoryFragment extends BaseListFragment<XiMaFMCategoryCard> {
    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        // Each call attaches this fragment to the presenter again before returning it.
        return initPresenter();
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return initListView();
    }

    @Override
    public AdapterInterface getAdapter() {
        return initAdapter();
    }

    /**
     * Package-private so CategoryFragmentInjector, in the same package, can assign them; all three
     * are null until onCreateView runs the injection.
     */
    XimaCategoryAllPresenter presenter;
    XimaCategoryAllRefreshListView listView;
    CategoryAdapter2 adapter;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new component is built on every onCreateView, so a recreated view gets a fresh
        // presenter, list view and adapter; a null getContext() makes the injection throw when the
        // list view asks for the context.
        DaggerCategoryComponent.builder().contextModule(new ContextModule2(getContext())).build().inject(this);
        // Page report element 36 tags this list page; CategoryAlbumFragment uses 37.
        super.viewInfo = PageReportElement.newBuilder(36).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public XimaCategoryAllPresenter initPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    public XimaCategoryAllRefreshListView initListView() {
        return listView;
    }

    public CategoryAdapter2 initAdapter() {
        return adapter;
    }


    @Override
    protected void onRetry() {
        // Delegates to the presenter, which owns the actual request.
        presenter.refreshData();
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
    public int getLayoutId() {
        return R.layout.fragment_xima_category;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        EmptyRefreshView emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(com.wellatro.ad.R.drawable.empty_message);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation calls bracket onRetry with enter and exit, so exit runs only
                // if onRetry returns without throwing.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onRetry();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return emptyView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Action 2301 with page 301; CategoryAlbumFragment sends the same action with page 303 and
        // a category context.
        new UserActionReporter.ActionBuilder(2301)
                .setPage(301)
                .send();

    }
}
