/*
 * Shows the followed-channel list for one user token. newInstance stores the token and an
 * entrances flag in the fragment arguments. onCreateView builds the injection component from a
 * module holding the context and token, which fills the presenter, adapter and list fields, and
 * then attaches this fragment to the presenter. The getter overrides return those injected fields,
 * so they are null until onCreateView has run. Pull-to-refresh and load-more are both turned off.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.MyFollowedEmptyView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;

public class MyFollowedFragment extends BaseListFragment<Card> {
    /**
     * Package-private so the members injector can assign it directly.
     */
    FollowedItemListPresenter presenter;

    MyFollowedAdapter adapter;

    ScrollableList dataPresenter;

    public static MyFollowedFragment newInstance(String utk, boolean needEntrances) {
        MyFollowedFragment fragment = new MyFollowedFragment();
        Bundle args = new Bundle();
        args.putBoolean("need_entrances", needEntrances);
        args.putString("utk", utk);
        fragment.setArguments(args);
        return fragment;
    }

    private String getUserToken() {
        // Throws NullPointerException if the fragment was not created through newInstance, because
        // its arguments are then null.
        return getArguments().getString("utk");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        MyFollowedModule module = new MyFollowedModule(
                getContext(),
                getUserToken()
        );
        DaggerMyFollowedComponent.builder()
                .myFollowedModule(module)
                .build()
                .inject(this);
        // Must follow inject, because inject is what assigns presenter.
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return dataPresenter;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        // The entrances flag is applied each time the adapter is requested; a missing flag reads
        // as false, which hides the shortcuts row.
        adapter.setShowEntrances(getArguments().getBoolean("need_entrances"));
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible notifies the presenter; hiding does nothing extra.
        if (!hidden) {
            presenter.onPageVisible();
        }
    }

    @Override
    protected void setupList() {

    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        return new MyFollowedEmptyView(getContext());
    }

    /**
     * Has no effect when the adapter is already empty, because setData skips lists that compare
     * as the same.
     */
    public void clearCards() {
        adapter.setData(new ArrayList<>(), false);
    }
}
