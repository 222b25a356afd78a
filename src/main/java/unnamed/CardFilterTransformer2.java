/*
 * Filters each emitted card list in place as it passes through an RxJava stream, removing cards by
 * type and display scope. A list left empty is turned into an error. The same response object is
 * passed on, changed only in its cards list.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class CardFilterTransformer2<Response extends ListResponse<Card>>
        implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> observable) {
        return observable.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                filterCards(response);
            }

            public void filterCards(Response response) throws Exception {
                // Cards are removed through the iterator, so the cards list must support
                // Iterator.remove.
                Iterator<Card> cardIterator = response.cards.iterator();

                // keep only audio cards whose display scope is fm
                while (cardIterator.hasNext()) {
                    Card card = cardIterator.next();

                    if (card.cTypeIsNot("audio")) {
                        cardIterator.remove();
                    } else if (!TextUtils.equals(card.displayScope, "fm")) {
                        cardIterator.remove();
                    }
                }

                if (response.cards.isEmpty()) {
                    // Thrown inside doOnNext, so the stream ends with onError instead of emitting
                    // an empty list. For example, a response holding only non-audio cards fails
                    // here.
                    throw new NullDataException("empty list");
                }
            }
        });
    }

}
