package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.Iterator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

/**
 * Removes from a list response, in place, the cards the list must not show: null entries, cards
 * the user deleted, and cards of a display type whose view failed to bind before.
 */
public class CardFilterTransformer<Response> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) {
                if (response instanceof ListResponse) {
                    filter((ListResponse<?>) response);
                }
            }
        });
    }

    private void filter(ListResponse<?> response) {
        Iterator<?> iterator = response.cards.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item == null) {
                iterator.remove();
            } else if (item instanceof Card) {
                Card card = (Card) item;
                if (!GlobalDataCache.getInstance().isNotDeleted(card) || BrokenCardRegistry.isBroken(card.displayType)) {
                    iterator.remove();
                }
            }
        }
    }
}
