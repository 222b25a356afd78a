/*
 * Removes, in place, every card whose displayType is not 601 from each response passing through,
 * then emits that same response object.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

/**
 * 实现给定一列卡片，过滤其中非 card.displayType == 601 的卡片
 *
 * @param <Response> response containing cards
 */
public class DisplayTypeFilterTransformer<Response extends ListResponse<Card>>
        implements ObservableTransformer<Response, Response> {
    @Override public ObservableSource<Response> apply(Observable<Response> upstream) {
        // doOnNext mutates the response before it goes downstream, so every holder of that
        // response sees the pruned list.
        return upstream.doOnNext(new Consumer<Response>() {
            @Override public void accept(Response response) throws Exception {
                filter(response);
            }

            public void filter(Response response) {
                // Removal goes through the iterator, so the loop avoids
                // ConcurrentModificationException; an empty card list passes unchanged.
                for (Iterator<Card> iterator = response.cards.iterator(); iterator.hasNext(); ) {
                    Card card = iterator.next();
                    if (card.displayType != 601) {
                        iterator.remove();
                    }
                }
            }
        });
    }
}
