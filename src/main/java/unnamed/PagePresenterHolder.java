package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;

/**
 * The parts of the comic reading history page, set by {@link ReadingHistoryInjector}: its
 * presenter, its list view and the list's adapter.
 */
public class PagePresenterHolder {
    ComicReadingHistoryPagePresenter presenter;
    ComicReadingHistoryRefreshView refreshView;
    ReadingHistoryRefreshAdapter refreshAdapter;
}
