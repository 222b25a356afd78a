/*
 * Overwrites a shared card list with each list that passes through the stream and passes that list
 * on unchanged. An empty list throws ReadFileCacheFailException, which ends the stream with an
 * error.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CacheRefresher<GenericCard extends Card> implements ObservableTransformer<List<GenericCard>, List<GenericCard>> {

    private final List<GenericCard> cards;

    public CacheRefresher(List<GenericCard> cards) {
        this.cards = cards;
    }

    @Override
    public ObservableSource<List<GenericCard>> apply(Observable<List<GenericCard>> upstream) {
        return upstream.doOnNext(new Consumer<List<GenericCard>>() {
            @Override
            public void accept(List<GenericCard> list) throws Exception {
                replaceCache(list);
            }

            public void replaceCache(List<GenericCard> cache) throws Exception {
                // The check runs before clear(), so an empty incoming list leaves the existing
                // cards in place instead of wiping them.
                if (cache.isEmpty())
                    throw new ReadFileCacheFailException();
                cards.clear();
                cards.addAll(cache);
            }
        });
    }
}
