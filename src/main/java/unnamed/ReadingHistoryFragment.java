/*
 * Fragment for the reading-history list. In onCreateView it injects its presenter, adapter and
 * empty-view controller, links the presenter to itself, and then lets BaseListFragment build the
 * view. Load-more is off, and the empty view shows its own image and text.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;

public class ReadingHistoryFragment extends BaseListFragment<Card> {

    ReadingHistoryPresenter presenter;
    AdapterInterface<Card> adapter;
    EmptyViewPresenter emptyController;

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return getHistoryPresenter();
    }

    public static ReadingHistoryFragment newInstance() {
        return new ReadingHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come first, because presenter stays null until inject fills it and the
        // next line calls it. Each onCreateView injects again with a new ContextModule.
        NetworkServiceFacade.getInstance().readingHistoryFragmentInjector(new ContextModule(getContext())).inject(this);
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * getPresenter and getHistoryPresenter return the same field.
     */
    public ReadingHistoryPresenter getPresenter() {
        return presenter;
    }

    public ReadingHistoryPresenter getHistoryPresenter() {
        return presenter;
    }

    @Override
    protected void onDataLoaded() {

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return emptyController;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        return adapter;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        // Starts from the base class's empty view and replaces only its error image and error
        // text.
        IRefreshEmptyViewPresenter.EmptyView builder = super.createEmptyView();
        builder.setErrorImg(R.drawable.empty_message);
        builder.setErrorStr("还没看过文章哦");
        return builder;
    }

    /**
     * Clears the list by giving the adapter an empty list with hasMore false.
     */
    public void showEmpty() {
        adapter.setData(new ArrayList<Card>(), false);
    }
}
