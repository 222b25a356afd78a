/*
 * Serves a channel's news as ChannelCardList results and keeps accumulated cards in the inherited
 * cards list. The three RequestHandler methods cast the request to SearchListData and route to
 * loadNewsList, loadMore and loadCached. loadNewsList stores the request parameters, fetches
 * positions 0 to 30, runs each reply through a chain of checks and a CardExpander bound to the
 * cards list, and sets offset to 30. loadMore then requests from getOffset(), appends the results
 * to cards and advances offset by 30. The fields offset, hasMore, channel and cards are mutable
 * state shared across these calls.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ChannelNewsDataSource extends CardListStore implements RequestHandler {
    protected int requestType;
    protected String groupFromId;
    protected Channel channel;
    protected String source;
    private final ChannelNewsListFetcher2 fetcher;
    private boolean hasMore;
    private int offset;

    /**
     * Each handler casts the request to SearchListData, so any other CardRequest2 fails with
     * ClassCastException.
     */
    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        return this.loadCached((SearchListData)request);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return this.loadMore((SearchListData)request);
    }

    @Override
    public Observable fetchList(CardRequest2 request) {
        return this.loadNewsList((SearchListData)request);
    }

    /**
     * Called by ChannelNewsDataSourceFactory; parent goes to the CardListStore superclass.
     */
    protected ChannelNewsDataSource(ChannelNewsListFetcher2 fetcher, CardFinder parent) {
        super(parent);
        this.fetcher = fetcher;
    }

    public Observable<ChannelCardList> loadNewsList(final SearchListData searchListData) {
        // The parameters are stored before the fetch because parse reads the channel field when
        // the reply arrives.
        setRequestParams(searchListData.channel, searchListData.source, searchListData.groupFromId, searchListData.requestType);
        // The first page always covers cstart 0 to cend 30, regardless of earlier state.
        Observable<CardList> cardListObservable = fetcher.fetchNewsList(searchListData, 0, 30);
        // The doOnNext steps run in the order written on each CardList; if one throws, the stream
        // ends in onError and flatMap never runs.
        return cardListObservable
                .doOnNext(new ResponseStatusValidator<CardList>())
                .doOnNext(new MiguClassifyResponseFilter<CardList>())
                .doOnNext(new MiguMovieCategoryFlagConsumer<CardList>())
                .doOnNext(new NullDataChecker<CardList>())
                .doOnNext(new CardExpander<CardList>(this.cards))
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return parse((CardList) o);
                    }

                    public ObservableSource<ChannelCardList> parse(CardList cardList) {
                        // hasMore takes the reply's loaded flag.
                        hasMore = cardList.loaded;
                        // Size and the non-empty flag come from the stored cards list, but the
                        // cards field is then replaced by this reply's cards.
                        ChannelCardList channelCardList = new ChannelCardList(cards, cards.size(), !cards.isEmpty());
                        channelCardList.cards = cardList.cards;
                        // This fills in the stored channel from the reply before it is attached to
                        // the result.
                        updateChannel(channel, cardList.response);
                        channelCardList.channel = ChannelNewsDataSource.this.channel;
                        // offset is set to the fixed page size of 30, not to the number of
                        // cards received.
                        offset = 30;
                        return Observable.just(channelCardList);
                    }
                });
    }

    public Observable<ChannelCardList> loadMore(final SearchListData searchListData) {
        // Requests the next 30 from getOffset(); for example, after loadNewsList and one loadMore,
        // offset is 60, so this asks for cstart 60 and cend 90.
        Observable<CardList> cardListObservable = fetcher.fetchNewsListOptionalCategory(searchListData, getOffset(), 30);
        return cardListObservable.flatMap(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parse((CardList) o);
            }

            public ObservableSource<ChannelCardList> parse(CardList cardList) throws Exception {
                // Appends to the shared cards list; offset grows by 30 per page whatever count
                // arrived, and the third argument is true only when this page had items.
                cards.addAll(cardList.getItems());
                offset += 30;
                return Observable.just(new ChannelCardList(cards, cards.size(), !cardList.getItems().isEmpty()));
            }
        });
    }

    protected int getOffset() {
        // Returns 0 while cards is empty, so paging restarts at the top; for example, an offset of
        // 60 with no cards yields 0.
        return this.cards.size() == 0?0:this.offset;
    }

    public Observable<ChannelCardList> loadCached(SearchListData searchListData) {
        // Emits the stored cards immediately with no network call, passing 0 as the second
        // argument where the other paths pass cards.size().
        return Observable.just(new ChannelCardList(cards, 0, !cards.isEmpty()));
    }

    /**
     * Copies four reply fields onto the given channel in place, and replaces its name with
     * requestId only when requestId is non-empty and differs from the current name.
     */
    public void updateChannel(Channel channel, FetchNewsListResponse response) {
        if(channel == null) {
            channel = new Channel();
        }

        channel.image = response.sourceTag;
        channel.wemediaHeaderBgImg = response.nextPageToken;
        channel.wemediaHeaderBgColor = response.refreshToken;
        channel.disableSubscribe = response.pageSize;
        String requestId = response.requestId;
        if(!StringUtils.isEmpty(requestId) && !StringUtils.isEqual(channel.name, requestId)) {
            channel.name = requestId;
        }

    }

    /**
     * Called at the start of loadNewsList; these fields keep the latest request's values for later
     * calls.
     */
    protected void setRequestParams(Channel channel, String source, String groupFromId, int requestType) {
        this.channel = channel;
        this.source = source;
        this.groupFromId = groupFromId;
        this.requestType = requestType;
    }
}
