/*
 * Wraps the push-card database query in an Observable, so the query runs only when someone
 * subscribes and emits one list of cards before completing.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class CardDataSource {
    /**
     * offset and limit go straight to queryPushCards, so offset counts rows already read;
     * PushNewsPagingLoader passes its accumulated card count.
     */
    Observable<ArrayList<Card>> loadCards(final int offset, final int limit) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Card>> emitter) {
                // Skips the query when the subscriber has already disposed, so a cancelled
                // subscription does no database work.
                if (!emitter.isDisposed()) {
                    // A runtime exception thrown by the query is caught by Observable.create and
                    // delivered to the subscriber as onError.
                    ArrayList<Card> cards = HipuDBUtil.queryPushCards(offset, limit);
                    emitter.onNext(cards);
                    emitter.onComplete();
                }
            }
        });
    }
}
