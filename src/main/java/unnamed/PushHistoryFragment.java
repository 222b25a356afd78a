/*
 * Shows push history cards in a BaseListFragment of Card. onCreateView builds a PushHistoryModule
 * from the fragment's context, has the pushHistoryComponent from NetworkServiceFacade inject this
 * fragment's fields, and then lets the parent create the view. The parent reaches the injected
 * objects through getRefreshPresenter, getRefreshListView and getAdapter, and loadData starts the
 * first page. The empty view and footer get their own image and texts.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class PushHistoryFragment extends BaseListFragment<Card> {

    PushHistoryPresenter presenter;

    ScrollableList emptyPresenter;

    NewsAdapter footerPresenter;

    private PushHistoryPresenter.Listener listener;

    private IRefreshFooterPresenter.FooterView footerConfig;

    public static PushHistoryFragment newInstance() {
        return new PushHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PushHistoryModule module = new PushHistoryModule(getContext());
        // Injection must come before the next line, which dereferences presenter.
        NetworkServiceFacade.getInstance().pushHistoryComponent(module).inject(this);
        presenter.setListener(listener);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        // The view is attached each time the parent asks for the presenter, so it is set before
        // the presenter is handed out.
        presenter.setView(this);
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return emptyPresenter;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        return footerPresenter;
    }

    @Override
    protected void loadData() {
        presenter.loadFirstPage();
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        IRefreshEmptyViewPresenter.EmptyView config = super.createEmptyView();
        config.setErrorImg(R.drawable.empty_message);
        config.setErrorStr(getResources().getString(com.wellatro.news.R.string.empty_push_message));
        return config;
    }

    @Override
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        footerConfig = super.createRefreshFooter();
        // The parent may return null; the end text is set only when a footer exists, and null is
        // passed back as is.
        if (footerConfig != null) {
            footerConfig.setEndText(com.wellatro.news.R.string.list_load_finished);
        }
        return footerConfig;
    }
}
