/*
 * Produces ChannelItem results for a channel's news list from NewsListRequestParams. Both entry
 * points first store the request's channel and group state through setChannelInfo. They then
 * request one page, pass it through a list pipeline over the inherited cards list, write it to
 * cache and zip it with the params. Only the first-page path inserts home-page settings, posts a
 * channel tip and copies the server's channel metadata onto the channel. The next-page path only
 * merges cards and reports whether the list has ended.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Loads a channel's news list through the requester and caches each page. It builds a
 * ChannelItem for the first page and for each later page.
 */
public class ChannelNewsListRepository extends NewsListRepositoryBase<NewsListRequestParams> {
    private final ChannelNewsListRequester channelRequester;

    @Override
    public Observable fetchList(CardRequest2 request) {
        return fetchChannelNews((NewsListRequestParams) request);
    }

    public ChannelNewsListRepository(ChannelCacheStore cacheStore, ChannelNewsListRequester requester, ChannelNewsListFetcher fetcher, CardFinder cardFinder) {
        super(cardFinder, cacheStore, fetcher);
        this.channelRequester = requester;
        this.fetcher = fetcher;
    }

    /**
     * setChannelInfo runs before the chain is assembled. cards is read at that point, when the
     * transformers are built.
     */
    public Observable<ChannelItem> fetchChannelNews(final NewsListRequestParams params) {
        setChannelInfo(params.channel, params.groupId, params.groupFromId, params.cacheFirst);

        // The first page asks for offset 0 and 30 items. Observable.just(params) emits once, so
        // the zip ends after the first page and at most one ChannelItem comes out per call. The
        // zipper's output must be a PagedList<Card> for the cast below.
        return channelRequester.requestNewsList(params)
                .compose(new BasicListPipeline<>(cards))
                .doOnNext(new CacheWriter<PagedList<Card>>(params.channel.id, params.channel.fromId, params.groupId, params.groupFromId))
                .doOnNext(new HomePageSettingInserter(params.groupFromId, params.channel.fromId, cards,
                        HomePageSettingInserter.isSettingsEligible(params)))
                .doOnNext(new ChannelTipPoster(params.channel.fromId, params.needsRefreshFlag, params.isCacheOnly))
                .zipWith(Observable.just(params), getRequestZipper())
                .flatMap(new Function<Object, ObservableSource<ChannelItem>>() {
                    @Override
                    public ObservableSource<ChannelItem> apply(Object o) throws Exception {
                        return toChannelNews((PagedList<Card>) o);
                    }

                    public ObservableSource<ChannelItem> toChannelNews(PagedList<Card> news) {
                        final ChannelItem.Details builder = new ChannelItem.Details();

                        // applyChannelInfo must run before applyDetails. The details' ChannelInfo
                        // wraps this same channel object, so it already carries the page's name,
                        // type and header images.
                        channelRequester.applyChannelInfo(news, channel);
                        channelRequester.applyDetails(news, channel, builder);

                        handleResponse(news);
                        onCardsUpdated(cards);

                        // offset comes from the page offset. fromCache is always true here.
                        return Observable.just(ChannelItem.builder()
                                .channel(channel)
                                .details(builder)
                                .cards(cards)
                                .offset(news.getOffset())
                                .fromCache(true)
                                .cacheOnly(params.isCacheOnly)
                                .build());
                    }
                });
    }

    @Override
    public Observable<ChannelItem> loadNextPage(final NewsListRequestParams params) {
        setChannelInfo(params.channel, params.groupId, params.groupFromId, params.cacheFirst);

        // Next pages ask for 15 items starting at getOffset(); for an offset of 30, the requester
        // sends cstart 30 and cend 45.
        return channelRequester.requestNewsList(params, getOffset(), ChannelNewsListRequester.ITEM_SIZE_PRE_PULL)
                .compose(new ListPipeline<>(cards))
                .doOnNext(new CacheWriter<PagedList<Card>>(params.channel.id, params.channel.fromId, params.groupId, params.groupFromId))
                .zipWith(Observable.just(params), getRequestZipper())
                .flatMap(new Function<Object, ObservableSource<ChannelItem>>() {
                    @Override
                    public ObservableSource<ChannelItem> apply(Object o) throws Exception {
                        return toChannelNewsMore((PagedList<Card>) o);
                    }

                    public ObservableSource<ChannelItem> toChannelNewsMore(PagedList<Card> news) {
                        handleResponse(news);
                        onCardsUpdated(cards);

                        // No more data when the returned page is empty.
                        return Observable.just(ChannelItem.builder()
                                .channel(channel)
                                .cards(cards)
                                .noMoreData(news.isEmpty())
                                .build());
                    }
                });
    }
}
