/*
 * Loads a channel's news as video-live cards into the inherited cards list and pages through it. A
 * refresh fetches items 0 to 30, replaces the list and resets the paging offset. Each next page
 * fetches 15 more from that offset, drops cards already held and appends the rest. Both paths
 * write loadedCount from the task, so the order of refresh and next-page calls decides which range
 * the next request covers.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class ChannelLoader extends CardListStore implements CardLoader<Card>, RequestHandler {

    private final NewsListLoader newsLoader;
    /**
     * The offset after the last page loaded, used as cstart for the next page. It counts the items
     * the server returned, not the cards kept.
     */
    private int loadedCount;

    protected ChannelLoader(NewsListLoader newsLoader, CardFinder finder) {
        super(finder);
        this.newsLoader = newsLoader;
    }

    @Override
    public Observable<CardBatch<Card>> loadInitialPage(InitialPageRequest request) {
        return Observable.empty();
    }

    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        return loadFromCache((ChannelRequest) request);
    }

    @Override
    public Observable fetchList(CardRequest2 request) {

        return refreshChannel((ChannelRequest) request);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {

        return loadMoreChannel((ChannelRequest) request);
    }

    /**
     * The false flag makes the news request send refresh=1. If no video card survives filtering,
     * NullDataException is raised before replacement and the held cards stay untouched.
     */
    public Observable<ChannelCardResult> refreshChannel(final ChannelRequest request) {
        final Channel channel = request.channel;
        return newsLoader.refreshNewsList(request, false)
                .compose(new CardSyncTransformer(cards))
                .doOnNext(new VideoLiveFilter3<ChannelNewsTask, Card>(cards))
                .flatMap(new Function<ChannelNewsTask, ObservableSource<ChannelCardResult>>() {
                    @Override
                    public ObservableSource<ChannelCardResult> apply(ChannelNewsTask task) {
                        // Example: a refresh whose page held 30 items sets this to 30, so the next
                        // page requests cstart 30 and cend 45.
                        loadedCount = task.getNextOffset();
                        return Observable.just(ChannelCardResult.builder()
                                .setChannel(channel)
                                .setHasMore(task.hasMore())
                                .setCards((ArrayList<Card>) cards)
                                .build());
                    }
                });
    }

    public Observable<ChannelCardResult> loadMoreChannel(final ChannelRequest request) {
        final Channel channel = request.channel;
        // Each further page asks for 15 items after the items already fetched. Cards whose id is
        // already held are dropped before appending.
        return newsLoader.fetchNewsList(request, loadedCount, 15)
                .compose(new NewCardFilter(cards))
                .doOnNext(new VideoLiveFilter3<ChannelNewsTask, Card>(cards))
                .flatMap(new Function<ChannelNewsTask, ObservableSource<ChannelCardResult>>() {
                    @Override
                    public ObservableSource<ChannelCardResult> apply(ChannelNewsTask task) {
                        // A page whose cards were all duplicates still advances the offset,
                        // because the value comes from the task rather than from what was
                        // appended.
                        loadedCount = task.getNextOffset();

                        return Observable.just(ChannelCardResult.builder()
                                .setChannel(channel)
                                .setHasMore(task.hasMore())
                                .setCards((ArrayList<Card>) cards)
                                .build());
                    }
                });
    }


    /**
     * Replays the held list with no channel set and hasMore true; an empty list signals
     * IgnoreException instead of an empty result.
     */
    public Observable<ChannelCardResult> loadFromCache(ChannelRequest request) {
        return cards.isEmpty() ? Observable.<ChannelCardResult>error(new IgnoreException("")) :
                Observable.just(ChannelCardResult.builder()
                        .setCards((ArrayList<Card>) cards)
                        .setHasMore(true)
                        .build());
    }
}
