/*
 * Serves full-content navigation items as a list data source, loading them through the loader and
 * keeping them in one list owned by the instance. A network fetch runs the loader's task through a
 * list pipeline that is handed that list, then emits a result built from the same list. A cache
 * read emits that list too, or an error when it is empty. The next-page call emits nothing and
 * completes at once.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FullContentDataSource extends BaseDataSource implements ListDataSource {
    private final FullContentLoader loader;
    /**
     * Passed to the pipeline on every fetch and read by getCachedItems; it starts empty, so a
     * cache read before any fetch ends in an error.
     */
    private final List<FullContentNaviItem> items;

    /**
     * These three overrides cast the request, so any CardRequest2 that is not a FullContentRequest
     * fails with ClassCastException.
     */
    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        return getCachedItems((FullContentRequest) request);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return loadMoreItems((FullContentRequest) request);
    }

    @Override
    public Observable fetchList(CardRequest2 request) {
        return fetchItems((FullContentRequest) request);
    }

    public FullContentDataSource(FullContentLoader loader) {
        this.loader = loader;
        items = new ArrayList<>();
    }

    public Observable<CardListResult2<FullContentNaviItem>> fetchItems(final FullContentRequest request) {
        return loader.loadFullContent(request.interestId, request.template)
                .compose(new BasicListPipeline<VerticalNavigationTask, FullContentNaviItem>(items))
                .flatMap(new Function<VerticalNavigationTask, ObservableSource<CardListResult2<FullContentNaviItem>>>() {
                    @Override
                    public ObservableSource<CardListResult2<FullContentNaviItem>> apply(VerticalNavigationTask task) throws Exception {
                        // Emits one result for each item the pipeline passes on, built from the
                        // whole shared list rather than from the task itself.
                        return Observable.just(new CardListResult2<>(items, false));
                    }
                });
    }

    public Observable<CardListResult2<FullContentNaviItem>> loadMoreItems(FullContentRequest request) {
        return Observable.empty();
    }

    public Observable<CardListResult2<FullContentNaviItem>> getCachedItems(FullContentRequest request) {
        // An empty list yields an IgnoreException error instead of an empty result, so a caller
        // sees no cached value rather than a list with no rows.
        return items.isEmpty()
                ? Observable.<CardListResult2<FullContentNaviItem>>error(new IgnoreException(""))
                : Observable.just(new CardListResult2<>(items, false));
    }
}
