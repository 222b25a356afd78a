/*
 * Repository for UGC card lists. It loads from the network through UgcListObservable and uses the
 * cards list inherited from CardListStore as its cache. The CardRequest entry points cast to
 * UgcListRequest and route to fetchFromNetwork, fetchFromCache or fetchMore.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class UgcListDataSource extends CardListStore implements UgcRepository {

    private final UgcListObservable listObservable;

    public UgcListDataSource(UgcListObservable listObservable, CardFinder dataSourceConfig) {
        super(dataSourceConfig);
        this.listObservable = listObservable;
    }

    /**
     * Fetches with the request's userId, type and source and with the refresh flag false. After
     * BasicListPipeline and CacheWriter run on the loaded event, the emitted result wraps the
     * shared cards list, not the event itself.
     */
    public Observable<CardListResult<Card>> fetchFromNetwork(UgcListRequest request) {
        return listObservable.fetchUgcList(request.userId, request.type,
                request.source, false)
                .compose(new BasicListPipeline<>(cards))
                .doOnNext(new CacheWriter<>(
                        request.ugcId,request.ugcName,request.userId,request.userId
                ))
                .flatMap(new Function<ListLoadEvent, ObservableSource<CardListResult<Card>>>() {
                    @Override
                    public ObservableSource<CardListResult<Card>> apply(ListLoadEvent listLoadEvent) throws Exception {
                        return Observable.just(new CardListResult<Card>(cards,false));
                    }
                });
    }

    /**
     * Paging is not supported here: the stream completes at once with no items.
     */
    public Observable<CardListResult<Card>> fetchMore(UgcListRequest request) {
        return Observable.empty();
    }

    public Observable<CardListResult<Card>> fetchFromCache(UgcListRequest request) {
        // An empty store is reported as an IgnoreException error rather than as an empty result.
        if (cards.isEmpty()){
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(new CardListResult<Card>(cards,false));
    }

    @Override
    public Observable<CardListResult<Card>> fetchCachedList(CardRequest request) {
        // The cast throws ClassCastException if another CardRequest subtype is passed; the same
        // holds for the two methods below.
        return fetchFromCache((UgcListRequest) request);
    }

    @Override
    public Observable<CardListResult<Card>> fetchNextPage(CardRequest request) {
        return fetchMore((UgcListRequest) request);
    }

    @Override
    public Observable<CardListResult<Card>> fetchList(CardRequest request) {
        return fetchFromNetwork((UgcListRequest) request);
    }
}
