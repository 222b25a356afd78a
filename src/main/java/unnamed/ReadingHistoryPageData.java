package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The comic reading history the page shows again without a refresh.
 */
public class ReadingHistoryPageData extends BaseListPresenter<ComicReadingHistory, CardRequest2, CardListResult2<ComicReadingHistory>> {

    public ReadingHistoryPageData(ReadingHistoryPageSource source) {
        super(source, Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
