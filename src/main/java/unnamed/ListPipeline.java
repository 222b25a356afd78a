/*
 * Runs each page through status validation, type check, response transform, deduplication against
 * the shared card list and an empty check, then appends the page's cards to that list. The empty
 * check sits after deduplication and before appending, so the list grows only when the page still
 * has items at that point. A step that throws stops the remaining steps and errors the stream.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class ListPipeline<ChannelNewsListResponse extends PagedList<GenericCard>, GenericCard extends Card> implements ObservableTransformer<ChannelNewsListResponse, ChannelNewsListResponse> {

    private final List<GenericCard> cards;

    public ListPipeline(List<GenericCard> cards) {
        this.cards = cards;
    }

    @Override
    public ObservableSource<ChannelNewsListResponse> apply(Observable<ChannelNewsListResponse> upstream) {
        return upstream.doOnNext(new ResponseStatusValidator<>())
                .doOnNext(new ResponseTypeChecker<>())
                .doOnNext(new ResponseTransformer<>())
                .doOnNext(new CardDeduplicator<>(cards))
                .doOnNext(new EmptyDataValidator<>())
                .doOnNext(new ItemsAppender<>(cards));
    }

}
