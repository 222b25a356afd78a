/*
 * Stream transformer that removes, in place, every Card in each response's items that is not a
 * MiguProgramCard. If no items remain, it throws NullDataException("empty list"), which turns an
 * empty program list into a stream error. For example, [MiguProgramCard, Card] becomes
 * [MiguProgramCard], while [Card] becomes an error.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class MiguProgramFilter<Response extends ListResponse<Card>> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                removeNonMiguCards(response.items);
                if (response.items.isEmpty()) {
                    throw new NullDataException("empty list");
                }
            }
        });
    }

    private void removeNonMiguCards(List cards) {
        // Removes through the iterator, so items must be a list that supports removal.
        Iterator iterator = cards.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Items that are not Cards at all are kept.
            if (item instanceof Card) {
                if (!(item instanceof MiguProgramCard)) {
                    iterator.remove();
                }
            }
        }
    }

}
