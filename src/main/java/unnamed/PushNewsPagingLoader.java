/*
 * Pages push cards out of the local store fifteen at a time and keeps a running list of every card
 * loaded so far. fetchList resets the offsets and the list, then loads the first page;
 * fetchNextPage continues from currentOffset. Each success stamps group ids on the new cards,
 * appends them and emits a copy of the whole list, while a null or empty page ends with
 * NullDataException. The offsets and the list are shared mutable state changed inside the flatMap
 * callbacks, so calls are meant to run one after another.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PushNewsPagingLoader implements RequestHandler<Card, CardRequest2, CardListResult2<Card>> {
    
    /**
     * Offset before the last successful load; used only to compute hasMore.
     */
    private int previousOffset;
    /**
     * Equals the accumulated card count after each successful load, and is the offset of the next
     * query.
     */
    private int currentOffset;
    /**
     * Rows requested per query from the data source.
     */
    private final int pageSize = 15;

    private final List<Card> cards;
    private final CardDataSource dataSource;

    public PushNewsPagingLoader(CardDataSource dataSource) {
        this.cards = new ArrayList<>();  //only paging load next and refresh work.
        this.dataSource = dataSource;
    }

    /**
     * 第一次加载Card
     *
     */
    @Override
    public Observable<CardListResult2<Card>> fetchList(CardRequest2 request) {
        // The reset happens when fetchList is called, not when its Observable is subscribed.
        previousOffset = 0;
        currentOffset = 0;

        cards.clear();
        
        // loadCards receives currentOffset now, so the offset is fixed when the Observable is
        // built; the callback's parameter shadows the field, hence the qualified
        // PushNewsPagingLoader.this.cards below.
        return dataSource.loadCards(currentOffset, pageSize).flatMap(new Function<List<Card>, ObservableSource<CardListResult2<Card>>>() {
            @Override
            public ObservableSource<CardListResult2<Card>> apply(List<Card> cards) throws Exception {
                // A null or empty first page is turned into an error with NullDataException rather
                // than an empty result.
                if (cards == null || cards.isEmpty()) {
                    throw new NullDataException("");
                } else {
                    for (Card card : cards) {
                        // Every new card is stamped with the app and channel ids from the
                        // CommonBusinessModule singleton.
                        card.groupId = CommonBusinessModule.getInstance().appId;
                        card.groupFromId = CommonBusinessModule.getInstance().channelId;
                    }
                    PushNewsPagingLoader.this.cards.addAll(cards);
                    // Example: a first page of 15 cards gives previousOffset 0 and currentOffset
                    // 15.
                    previousOffset = currentOffset;
                    currentOffset = PushNewsPagingLoader.this.cards.size();
                    // Every result carries a snapshot of the loader's accumulating list, so later
                    // loads do not change what earlier results hold.
                    return Observable.just(new CardListResult<>(new ArrayList<>(PushNewsPagingLoader.this.cards), true));
                }
            }
        });
    }

    @Override
    public Observable<CardListResult2<Card>> fetchNextPage(CardRequest2 request) {
        
        // Starts from the offset left by the previous load; on a new loader both offsets default
        // to 0.
        return dataSource.loadCards(currentOffset, pageSize).flatMap(new Function<List<Card>, ObservableSource<CardListResult2<Card>>>() {
            @Override
            public ObservableSource<CardListResult2<Card>> apply(List<Card> cards) throws Exception {
                // An empty next page also ends the stream with NullDataException, the same as the
                // first page.
                if (cards == null || cards.isEmpty()) {
                    throw new NullDataException("");
                } else {
                    for (Card card : cards) {
                        card.groupId = CommonBusinessModule.getInstance().appId;
                        card.groupFromId = CommonBusinessModule.getInstance().channelId;
                    }
                    PushNewsPagingLoader.this.cards.addAll(cards);
                    previousOffset = currentOffset;
                    currentOffset = PushNewsPagingLoader.this.cards.size();
                    // Example: with 15 cards held and 7 new ones, previousOffset becomes 15 and
                    // currentOffset 22, so hasMore is true.
                    boolean hasMore = previousOffset != currentOffset;
                    // Emits a copy, so later appends do not change lists already handed
                    // downstream.
                    return Observable.just(new CardListResult<>(new ArrayList<>(PushNewsPagingLoader.this.cards), hasMore));
                }
            }
        });
    }

    @Override
    public Observable<CardListResult2<Card>> fetchCachedList(CardRequest2 request) {
        // No cache: the returned Observable completes at once without emitting.
        return Observable.empty();
    }
}
