/*
 * Refresh transformer that checks the task succeeded, keeps only video-live cards with an id,
 * fails on an empty result, and only then replaces the shared list. Because the empty check runs
 * before the replacement, a page with no usable cards raises NullDataException and leaves the
 * shared list as it was.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class CardSyncTransformer implements ObservableTransformer<ChannelNewsTask, ChannelNewsTask> {

    private final List<Card> cards;

    public CardSyncTransformer(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public ObservableSource<ChannelNewsTask> apply(Observable<ChannelNewsTask> upstream) {
        return upstream.doOnNext(new TaskResultChecker())
                .doOnNext(new VideoLiveFilter())
                .doOnNext(new EmptyDataChecker())
                .doOnNext(new CardListReplacer(cards));
    }
}
