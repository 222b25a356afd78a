/*
 * Shows the user's favorite comics, with reading history, as a refreshable list page. onCreateView
 * first injects the presenter, list view and adapter through the comic favorite component and sets
 * the page report info, and only then lets the base list fragment build its view. The base refresh
 * hooks return the injected presenter, bound to this view, and the padded list view. When shown,
 * the fragment registers itself with a ComicManagerActivity host and sends visit reports. Other
 * methods let callers reload, refresh the adapter, and lock pull-to-refresh and load-more.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.ComicManagerActivity;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class ComicFavoriteFragment extends BaseListFragment<ComicFavoriteWithHistoryBean> {
    /**
     * Package-private so that ComicFavoriteFragmentInjector can assign it. It stays null until
     * injection in onCreateView.
     */
    ComicFavoritePresenter presenter;
    ComicFavoriteRefreshListView listView;
    public ComicFavoriteAdapter adapter;

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        // Calling this also sets this fragment as the presenter's view.
        return bindPresenter();
    }
    @Override
    public EmptyViewHelper getRefreshListView() {
        return setupListView();
    }
    
    public AdapterInterface createAdapter() {
        return getAdapter();
    }

    public static ComicFavoriteFragment newInstance() {
        return new ComicFavoriteFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreateView so that presenter, listView and adapter are all
        // set before the base view is built.
        NetworkServiceFacade.getInstance().comicFavoriteComponent(new FollowRequest(getActivity())).inject(this);
        viewInfo = PageReportElement.forCardType(29).create();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public ComicFavoritePresenter bindPresenter() {
        presenter.setView(this);
        return presenter;
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        if (getActivity() instanceof ComicManagerActivity) {
            ((ComicManagerActivity) getActivity()).setCurrentFragment(this);
        }
        new UserActionReporter.ActionBuilder(2301).setPage(5025).send();
        CardHistoryManager.getInstance().onShowCardType(29);
        Analytics.onEvent(getContext(), "ComicManagerFavorite");
    }

    public ComicFavoriteRefreshListView setupListView() {
        int padding = DensityUtil.dp2px(15.f);
        listView.setPadding(0, padding, 0, padding);
        // With clipToPadding turned off, items scroll through the 15 dp top and bottom padding
        // instead of being cut off at it.
        listView.setClipToPadding(false);
        // addItemDecoration appends to the list, so each call to setupListView adds one more
        // spacing decoration.
        listView.addItemDecoration(new SpacingItemDecoration(padding));
        return listView;
    }

    public ComicFavoriteAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onRetry() {
        presenter.reload();
    }

    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    public boolean isSameViewType(int itemViewType) {
        // True only when the given view type equals the adapter's data view type.
        return itemViewType == adapter.getDataViewType();
    }

    public void setPullAndLoadLocked(boolean isLocked) {
        // Locking disables both gestures together, and unlocking re-enables both.
        refreshView.setAllowPullToRefresh(!isLocked);
        refreshView.setAllowLoadMore(!isLocked);
    }

    public ComicFavoritePresenter getPresenter() {
        return presenter;
    }
}
