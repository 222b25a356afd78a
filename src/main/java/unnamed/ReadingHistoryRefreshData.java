package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the comic reading history afresh, off the main thread, for a refresh of the page.
 */
public class ReadingHistoryRefreshData extends BaseLoadPresenter<ComicReadingHistory, CardRequest2, CardListResult2<ComicReadingHistory>> {

    public ReadingHistoryRefreshData(ReadingHistoryPageSource source) {
        super(source, Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
