/*
 * Transformer that drops video live cards whose display type is not allowed, and fails on
 * responses left empty. Its doOnNext removes from response.items, in place, each VideoLiveCard
 * whose displayType is missing from the list given at construction. Other cards are kept. If
 * nothing remains, it throws NullDataException, which doOnNext sends downstream as an error.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoLiveTypeFilter<Response extends ListResponse<Card>> implements ObservableTransformer<Response, Response> {

    private List<Integer> allowedDisplayTypes;

    /**
     * The raw ArrayList is stored as a List<Integer> without a check. contains compares by equals,
     * so the elements must be Integer for any display type to match.
     */
    public VideoLiveTypeFilter(ArrayList displayTypes) {
        allowedDisplayTypes = displayTypes;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                filterVideoLive(response);
            }

            private void filterVideoLive(Response response) throws Exception {
                List<Card> cards = response.items;
                Iterator<Card> iterator = cards.iterator();

                Card next;
                while (iterator.hasNext()) {
                    next = iterator.next();
                    // Example with allowed types [1, 2]: a VideoLiveCard with displayType 3 is
                    // removed and one with 2 is kept. A card of another class with displayType 3
                    // is kept.
                    if (next instanceof VideoLiveCard && !allowedDisplayTypes.contains(next.displayType)) {
                        iterator.remove();
                    }
                }
                // This covers any empty result, including a response that arrived empty. The error
                // then goes downstream in place of the response.
                if (response.items.size() == 0) {
                    throw new NullDataException("empty list");
                }

            }
        });
    }
}
