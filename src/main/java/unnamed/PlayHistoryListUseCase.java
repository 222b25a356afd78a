/*
 * Serves play-history pages to the loading presenters by mapping the three RequestHandler calls
 * onto loadPage, loadMore and refresh, and keeps the last loaded items in one shared list. Until a
 * full load has run, refresh returns a page over an empty list.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryListUseCase implements RequestHandler {

    private PlayHistoryDataSource dataSource;
    /**
     * Holds the items of the most recent loadPage; refresh wraps this same list object.
     */
    private List<CategoryInfo> items = new ArrayList<>();

    /**
     * Each of the three fetch methods casts its request, so a request that is not a
     * HistoryRequestParams throws ClassCastException.
     */
    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        return refresh((HistoryRequestParams) request);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return loadMore((HistoryRequestParams) request);
    }

    @Override
    public Observable fetchList(CardRequest2 request) {
        return loadPage((HistoryRequestParams) request);
    }

    public PlayHistoryListUseCase(PlayHistoryDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Observable<HistoryPage> loadPage(final HistoryRequestParams params) {
        return dataSource.loadPlayHistory(params).flatMap(new Function<List<CategoryInfo>,
                ObservableSource<HistoryPage>>() {
            @Override
            public ObservableSource<HistoryPage> apply(List<CategoryInfo> list) throws Exception {
                // Clearing before adding replaces the previous load rather than appending to it,
                // so a second load of 4 items leaves 4 items, not 8.
                items.clear();
                items.addAll(list);
                HistoryPage page =  new HistoryPage(items, list.size(), false);
                return Observable.just(page);
            }
        });
    }

    public Observable<HistoryPage> loadMore(HistoryRequestParams params) {
        // Completes with no page, because all history arrives in a single load.
        return Observable.empty();
    }

    public Observable<HistoryPage> refresh(HistoryRequestParams params) {
        // Returns the cached items without touching the data source, with 0 as the count.
        return Observable.just(new HistoryPage(items, 0, true));
    }
}
