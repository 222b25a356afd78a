/*
 * Wraps GlobalDataCache.loadDiscovery in an Observable that reads the cache once per subscription
 * and emits the card list it gets.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class CachedCardsSource {

    CachedCardsSource() {
    }

    public Observable<List<Card>> observeCachedCards() {
        return Observable.create(new ObservableOnSubscribe<List<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Card>> emitter) {
                // io.reactivex rejects null items, so a null cache result reaches subscribers as
                // an error rather than an item.
                emitter.onNext(GlobalDataCache.loadDiscovery());
            }
        });
    }

}
