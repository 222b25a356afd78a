package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.IgnoreException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * Base of the channel news repositories. It holds the channel's cards (the list its page shows),
 * the channel and group the last request named, the channel's cache on disk and the cards the app
 * holds in memory. A subclass loads the first page (fetchList) and the next one (loadNextPage) and
 * runs each page through setChannelInfo, its pipelines, getRequestZipper, handleResponse and
 * onCardsUpdated; this base serves the page shown before the first refresh and the list re-read.
 */
public abstract class NewsListRepositoryBase<Request extends BaseChannelRequest> extends CardListStore
        implements CardLoader<Card>, RequestHandler {
    protected final CachedChannelLoader<CacheRequestBase, Request> cacheStore;
    protected CardsSource fetcher;
    protected Channel channel;
    protected String groupId;
    protected String groupFromId;
    protected int sourceType;

    protected NewsListRepositoryBase(CardFinder finder, CachedChannelLoader<CacheRequestBase, Request> cacheStore, CardsSource fetcher) {
        super(finder);
        this.cacheStore = cacheStore;
        this.fetcher = fetcher;
    }

    /**
     * The page after the cards held.
     */
    public abstract Observable<ChannelItem> loadNextPage(Request request);

    @SuppressWarnings("unchecked")
    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return loadNextPage((Request) request);
    }

    /**
     * The list held, without loading; nothing (quietly) while it is empty.
     */
    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        if (cards.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(ChannelItem.builder()
                .channel(channel)
                .cards(cards)
                .offset(cards.size())
                .fromCache(true)
                .build());
    }

    /**
     * The page shown before the first refresh: the cards held, else (for a channel's cache request)
     * the cards the app holds for the channel in memory, else those its cache keeps on disk.
     * Nothing (quietly) when there are none.
     */
    @Override
    public Observable<CardBatch<Card>> loadInitialPage(InitialPageRequest request) {
        if (!cards.isEmpty()) {
            return Observable.just(new CardBatch<Card>(cards, true));
        }
        if (!(request instanceof CacheRequestBase) || ((CacheRequestBase) request).channel == null) {
            return Observable.error(new IgnoreException(""));
        }
        final CacheRequestBase cacheRequest = (CacheRequestBase) request;
        return fetcher.fetchCards(cacheRequest.channel, 0)
                .flatMap(new Function<ArrayList<Card>, ObservableSource<CardBatch<Card>>>() {
                    @Override
                    public ObservableSource<CardBatch<Card>> apply(ArrayList<Card> held) {
                        List<Card> found = held.isEmpty() ? cacheStore.loadCache(cacheRequest) : held;
                        if (found.isEmpty()) {
                            return Observable.error(new IgnoreException(""));
                        }
                        cards.clear();
                        cards.addAll(found);
                        channel = cacheRequest.channel;
                        return Observable.just(new CardBatch<Card>(cards, true));
                    }
                });
    }

    /**
     * Notes the channel and group the current request names.
     */
    protected void setChannelInfo(Channel channel, String groupId, String groupFromId, int sourceType) {
        this.channel = channel;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.sourceType = sourceType;
    }

    /**
     * Where the next page starts: after the cards held.
     */
    protected int getOffset() {
        return cards.size();
    }

    /**
     * Pairs each page with its request; the channel's cache then keeps the cards held.
     */
    protected <T> BiFunction<T, Request, T> getRequestZipper() {
        return new BiFunction<T, Request, T>() {
            @Override
            public T apply(T response, Request request) {
                cacheStore.onDataLoaded(cards, request);
                return response;
            }
        };
    }

    /**
     * A page was added to the cards held.
     */
    protected void handleResponse(PagedList<Card> response) {
        insertAdCard(cards);
    }

    /**
     * Puts an ad card into the list; none by default.
     */
    protected void insertAdCard(List<Card> cards) {
    }

    /**
     * The cards held changed: the content of those the page may open is fetched ahead.
     */
    protected void onCardsUpdated(List<Card> cards) {
        reportExposure(cards);
    }
}
