/*
 * Holds the history cards last loaded and serves them to the use cases. A first load replaces the
 * held list and the cached read wraps it again. An edit deletes from the store and then from the
 * held list. Paging never yields more cards. The fetch methods cast the request to ListQuery.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MiguHistoryRepository implements RequestHandler {

    private MiguHistoryDataSource dataSource;
    private List<Card> cards = new ArrayList<>();

    public MiguHistoryRepository(MiguHistoryDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        return getCachedPage((ListQuery) request);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return loadMore((ListQuery) request);
    }

    @Override
    public Observable fetchList(CardRequest2 request) {
        return loadFirstPage((ListQuery) request);
    }

    public Observable<CardListResult> loadFirstPage(ListQuery request) {

        return dataSource.loadHistory(request).flatMap(new Function<List<Card>, ObservableSource<CardListResult>>() {
            @Override
            public ObservableSource<CardListResult> apply(List<Card> cards) {
                // An empty history becomes a NullDataException error and leaves the held cards as
                // they were.
                if (cards.isEmpty()) {
                    return Observable.error(new NullDataException("Can't get card list !"));
                }
                MiguHistoryRepository.this.cards.clear();
                MiguHistoryRepository.this.cards.addAll(cards);
                // History arrives in one piece, so hasMore is always false.
                final boolean hasMore = false;
                return Observable.just(new CardListResult(MiguHistoryRepository.this.cards, hasMore));
            }
        });
    }

    public Observable<CardListResult> loadMore(ListQuery request) {
        // Completes at once with no page, since everything came with the first load.
        return Observable.empty();
    }

    public Observable<CardListResult> getCachedPage(ListQuery request) {
        return Observable.just(new CardListResult(cards,false));
    }

    /**
     * Pruning runs in doOnComplete, so it happens only after the store deletion completes, and not
     * if that deletion fails. For example, held cards a, b, c with ids [b] leave a and c.
     * deleteAll with an empty id list removes all three.
     */
    public Observable<Void> editHistory(final MiguHistoryEditRequest request) {
        return dataSource.editHistory(request).doOnComplete(new Action() {
            @Override
            public void run() {
                // The deleted entries leave the held cards too, which the list re-reads after an edit.
                for (Iterator<Card> it = cards.iterator(); it.hasNext(); ) {
                    if (request.ids.contains(it.next().id) || request.deleteAll) {
                        it.remove();
                    }
                }
            }
        });
    }
}
