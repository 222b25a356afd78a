/*
 * Loads hot-news pages for a channel through HotNewsApi and merges them into the cards list
 * inherited from NewsListRepositoryBase. Each load first records the channel info with
 * setChannelInfo. It then fetches a page, runs it through a list pipeline over cards, writes it to
 * cache, zips in the request and ends in a ChannelItem built from cards. The first page also
 * inserts home-page settings, posts a channel tip and always reports noMoreData. Later pages
 * report noMoreData only when the response is empty. fetchList is the generic entry point and
 * always loads the first page.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class HotNewsLoader extends NewsListRepositoryBase<HotNewsRequest> {

    private final HotNewsApi api;

    HotNewsLoader(HotNewsCacheKeyProvider cacheKeyProvider, HotNewsApi api, HotNewsDataSource dataSource, CardFinder cardFinder) {
        super(cardFinder, cacheKeyProvider, dataSource);
        this.api = api;
    }

    public Observable<ChannelItem> loadFirstPage(final HotNewsRequest request) {
        // Runs before the fetch, so the channel info is already set when the results are built.
        setChannelInfo(request.channel, request.groupId, request.groupFromId, request.channelType);
        // The first page uses BasicListPipeline and later pages use ListPipeline; both are given
        // the same inherited cards list.
        return api.fetchFirstPage(request)
                .compose(new BasicListPipeline<>(cards))
                .doOnNext(new CacheWriter<>(request.channel.id, request.channel.fromId,
                        request.groupId, request.groupFromId))
                .doOnNext(new HomePageSettingInserter(request.groupFromId, request.channel.fromId, cards,
                        true))
                .doOnNext(new ChannelTipPoster(request.channel.fromId, true, request.everydayHistory))
                .zipWith(Observable.just(request), getRequestZipper())
                .flatMap(new Function() {

                    @Override
                    public Object apply(Object o) throws Exception {
                        // The raw cast expects the request zipper to emit a PagedList.
                        return toResult((PagedList) o);
                    }

                    public ObservableSource<ChannelItem> toResult(PagedList<Card> response) {
                        handleResponse(response);
                        onCardsUpdated(cards);
                        // The first page always sets noMoreData to true and carries the response's
                        // offset. The next-page item sets no offset.
                        return Observable.just(ChannelItem.builder()
                                .channel(channel)
                                .cards(cards)
                                .offset(response.getOffset())
                                .noMoreData(true)
                                .everydayHistory(request.everydayHistory)
                                .build());
                    }
                });
    }

    @Override
    public Observable<ChannelItem> loadNextPage(final HotNewsRequest request) {
        setChannelInfo(request.channel, request.groupId, request.groupFromId, request.channelType);
        // Later pages ask for 15 items starting at getOffset(): at offset 30, the query spans
        // cstart 30 to cend 45.
        return api.fetchPage(request, getOffset(), 15)
                .compose(new ListPipeline<>(cards))
                .doOnNext(new CacheWriter<>(request.channel.id, request.channel.fromId, request.groupId, request.groupFromId))
                .zipWith(Observable.just(request), getRequestZipper())
                .flatMap(new Function() {

                    @Override
                    public Object apply(Object o) throws Exception {
                        return toResult((PagedList) o);
                    }

                    public ObservableSource<ChannelItem> toResult(PagedList<Card> response) {
                        handleResponse(response);
                        onCardsUpdated(cards);
                        return Observable.just(ChannelItem.builder()
                                .channel(channel)
                                .cards(cards)
                                .noMoreData(response.isEmpty())
                                .build());
                    }

                });
    }

    @Override
    public Observable fetchList(CardRequest2 cardRequest2) {
        // The cast assumes that every CardRequest2 passed in is a HotNewsRequest; any other type
        // throws ClassCastException.
        return loadFirstPage((HotNewsRequest) cardRequest2);
    }
}
