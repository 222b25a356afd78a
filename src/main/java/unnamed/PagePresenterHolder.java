/*
 * Builds the reading-history list's parts when the fragment's view is created, then hands them to
 * the base list fragment through three getters. A single ReadingHistoryPageSource backs both the
 * page data and the refresh data, so the refresh presenter and the page presenter read the same
 * source. The presenter factory receives suppliers for the refresh presenter, the source and the
 * page data. The injector fills the package fields first, then the view is linked to the adapter,
 * and only after that does the base onCreateView run.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * The comic reading history page (a tab of "my comics"): the comics read, most recent first, from
 * comic.db. Its parts, set by {@link ReadingHistoryInjector}: its presenter, its list view and the
 * list's adapter.
 */
public class PagePresenterHolder extends BaseListFragment<ComicReadingHistory> {
    /**
     * Package-private so ReadingHistoryInjector can assign it; it stays null until onCreateView
     * has run.
     */
    ComicReadingHistoryPagePresenter presenter;
    ComicReadingHistoryRefreshView refreshView;
    ReadingHistoryRefreshAdapter refreshAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parts must be in place before super.onCreateView, which reads them.
        ReadingHistoryPageSource source = new ReadingHistoryPageSource();
        // The page data wraps the same source instance that the refresh data gets below, so both
        // see one history.
        ReadingHistoryPageData pageData = new ReadingHistoryPageData(source);
        ReadingHistoryInjector.injectPresenter(this, PagePresenterFactory.providePresenter(
                () -> new ComicReadingHistoryRefreshPresenter(new ReadingHistoryRefreshData(source), pageData),
                () -> source, () -> pageData));
        ReadingHistoryInjector.injectRefreshView(this, new ComicReadingHistoryRefreshView(getContext()));
        ReadingHistoryInjector.injectRefreshAdapter(this, new ReadingHistoryRefreshAdapter(getContext()));
        // The view needs its adapter before the base class builds the list from it.
        refreshView.setRefreshAdapter(refreshAdapter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<ComicReadingHistory> getRefreshPresenter() {
        return presenter;
    }

    @Override
    public AdapterInterface<ComicReadingHistory> getAdapter() {
        return refreshAdapter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return refreshView;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Turns load-more off for this list, so the history is only ever refreshed, never paged
        // further.
        return false;
    }
}
