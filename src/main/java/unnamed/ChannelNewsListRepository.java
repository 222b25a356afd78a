package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Loads a channel's news list through the requester and caches each page. It builds a
 * ChannelNewsResult for the first page and for each later page.
 */
public class ChannelNewsListRepository extends NewsListRepositoryBase<NewsListRequestParams> {
    private final ChannelNewsListRequester channelRequester;

    @Override
    public Observable fetch(CardListRequest request) {
        return fetchChannelNews((NewsListRequestParams) request);
    }

    /**
     * The fetcher is passed to the base class and also assigned to the inherited field.
     */
    public ChannelNewsListRepository(ChannelCacheStore cacheStore, ChannelNewsListRequester requester, ChannelNewsListFetcher fetcher, CardFinder cardFinder) {
        super(cardFinder, cacheStore, fetcher);
        this.channelRequester = requester;
        this.fetcher = fetcher;
    }

    /**
     * bindParams runs before the chain is assembled. request is read at that point, when the
     * transformers are built.
     */
    public Observable<ChannelNewsResult> fetchChannelNews(final NewsListRequestParams params) {
        bindParams(params.channel, params.groupId, params.groupFromId, params.cacheFirst);

        // The order of side effects for each page is: cache write, then home setting insertion,
        // then channel tip. All three run before the result is mapped.
        return channelRequester.requestNewsList(params)
                .compose(new BasicListPipeline<>(request))
                .doOnNext(new CacheWriter<PagedList<Card>>(params.channel.id, params.channel.fromId, params.groupId, params.groupFromId))
                .doOnNext(new HomePageSettingInserter(params.groupFromId, params.channel.fromId, request,
                        HomePageSettingInserter.isSettingsEligible(params)))
                .doOnNext(new ChannelTipPoster(params.channel.fromId, params.needsRefreshFlag, params.isCacheOnly))
                .zipWith(Observable.just(params), getZipper())
                .flatMap(new Function<Object, ObservableSource<ChannelNewsResult>>() {
                    @Override
                    public ObservableSource<ChannelNewsResult> apply(Object o) throws Exception {
                        return toChannelNews((PagedList<Card>) o);
                    }

                    public ObservableSource<ChannelNewsResult> toChannelNews(PagedList<Card> news) {
                        final ChannelNewsResult.Builder builder = new ChannelNewsResult.Builder();

                        // The channel info is applied first, so that applyDetails puts the updated
                        // channel into the channel info it builds.
                        channelRequester.applyChannelInfo(news, channel);
                        channelRequester.applyDetails(news, channel, builder);

                        handleResult(news);
                        notifyCardsChanged(request);

                        // total comes from the page offset. fromCache is always true here.
                        return Observable.just(ChannelNewsResult.builder()
                                .setChannel(channel)
                                .setDetails(builder)
                                .setRequest(request)
                                .setTotal(news.getOffset())
                                .setFromCache(true)
                                .setCacheOnly(params.isCacheOnly)
                                .build());
                    }
                });
    }

    @Override
    public Observable<ChannelNewsResult> fetchChannelNewsMore(final NewsListRequestParams params) {
        bindParams(params.channel, params.groupId, params.groupFromId, params.cacheFirst);

        // A load-more request asks for 15 items, starting at the current page offset. It skips the
        // home-setting and tip steps.
        return channelRequester.requestNewsList(params, getPageOffset(), ChannelNewsListRequester.ITEM_SIZE_PRE_PULL)
                .compose(new ListPipeline<>(request))
                .doOnNext(new CacheWriter<PagedList<Card>>(params.channel.id, params.channel.fromId, params.groupId, params.groupFromId))
                .zipWith(Observable.just(params), getZipper())
                .flatMap(new Function<Object, ObservableSource<ChannelNewsResult>>() {
                    @Override
                    public ObservableSource<ChannelNewsResult> apply(Object o) throws Exception {
                        return toChannelNewsMore((PagedList<Card>) o);
                    }

                    public ObservableSource<ChannelNewsResult> toChannelNewsMore(PagedList<Card> news) {
                        handleResult(news);
                        notifyCardsChanged(request);

                        // The cursor flag is true when the returned page is empty.
                        return Observable.just(ChannelNewsResult.builder()
                                .setChannel(channel)
                                .setRequest(request)
                                .setCursor(news.isEmpty())
                                .build());
                    }
                });
    }
}
