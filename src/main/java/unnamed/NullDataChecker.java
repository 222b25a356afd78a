/*
 * An RxJava consumer that fails the stream when a CardList response has a null card list, by
 * throwing NullDataException with an empty message. An empty list passes, as do all other
 * PagedList types.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.functions.Consumer;

import java.util.List;

public class NullDataChecker<T extends PagedList> implements Consumer<T> {

    @Override
    public void accept(T t) throws Exception {
        checkNotNull(t);
    }

    public void checkNotNull(T t) throws Exception {
        if (t instanceof CardList) {
            List<Card> cards = ((CardList) t).cards;
            // Thrown from accept, the exception reaches the subscriber through RxJava's error path
            // instead of as data.
            if (cards == null)
            throw new NullDataException("");
        }
    }
}
