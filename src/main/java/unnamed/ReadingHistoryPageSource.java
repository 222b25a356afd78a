package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The comics the user read, most recent first, as the reading-history database holds them; the
 * list is one page.
 */
public class ReadingHistoryPageSource implements RequestHandler<ComicReadingHistory, CardRequest2, CardListResult2<ComicReadingHistory>> {

    @Override
    public Observable<CardListResult2<ComicReadingHistory>> fetchList(CardRequest2 request) {
        return Observable.fromCallable(new Callable<CardListResult2<ComicReadingHistory>>() {
            @SuppressWarnings("unchecked")
            @Override
            public CardListResult2<ComicReadingHistory> call() {
                List<ComicReadingHistory> all = ComicDatabaseManager.getReadingHistoryDao().loadAll();
                all = all == null ? new ArrayList<ComicReadingHistory>() : all;
                // A row read again is written anew, so the last row is the comic read last.
                Collections.reverse(all);
                return new CardListResult2<>(all, false);
            }
        });
    }

    @Override
    public Observable<CardListResult2<ComicReadingHistory>> fetchNextPage(CardRequest2 request) {
        return Observable.just(new CardListResult2<>(new ArrayList<ComicReadingHistory>(), false));
    }

    @Override
    public Observable<CardListResult2<ComicReadingHistory>> fetchCachedList(CardRequest2 request) {
        return fetchList(request);
    }
}
