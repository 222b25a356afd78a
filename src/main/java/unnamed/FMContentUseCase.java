/*
 * Loads FM content pages for the presenters and turns them into FMContentPageResult values backed
 * by the inherited cards list. Both the first-page and next-page fetches run the remote response
 * through a list pipeline over cards, write it to cache under the request's group ids, log it,
 * then update the shared offset, build a Channel from the response and report exposure of cards.
 * The offset left by one fetch is where the next page starts; before any fetch it is 0.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class FMContentUseCase extends CardListStore implements RequestHandler<Card, FMContentRequest, FMContentPageResult>{
    private final FMContentRemoteSource remoteSource;
    /**
     * Start of the next page window; set only by updateOffset.
     */
    private int offset;

    public FMContentUseCase(FMContentRemoteSource remoteSource, CardFinder localRecorder) {
        super(localRecorder);
        this.remoteSource = remoteSource;
    }

    @Override
    public Observable<FMContentPageResult> fetchCachedList(FMContentRequest fmContentRequest) {
        // Makes no request here; it wraps the current cards list with hasMore true and a newly
        // created Channel.
        return createEmptyPage(fmContentRequest);
    }

    @Override
    public Observable<FMContentPageResult> fetchNextPage(FMContentRequest fmContentRequest) {
        return loadNextPage(fmContentRequest);
    }

    @Override
    public Observable<FMContentPageResult> fetchList(FMContentRequest fmContentRequest) {
        return fetchFirstPage(fmContentRequest);
    }

    public Observable<FMContentPageResult> fetchFirstPage(FMContentRequest request) {
        return remoteSource.fetchFirstPage(request)
                .compose(new BasicListPipeline<>(cards))
                .doOnNext(new CacheWriter<>(request.groupId, request.groupFromId))
                .doOnNext(new ResultLogger2<>())
                .flatMap(new Function<FetchNewsListResponse,
                        ObservableSource<FMContentPageResult>>() {
                    @Override
                    public Observable<FMContentPageResult> apply(FetchNewsListResponse response) throws Exception {
                        updateOffset(response);
                        Channel group = buildChannel(response);
                        reportExposure(cards);
                        // The first page always reports hasMore as true, whatever the response
                        // says, while loadNextPage takes it from the response.
                        return Observable.just(new FMContentPageResult(cards, true, group));
                    }
                });
    }

    public Channel buildChannel(FetchNewsListResponse response) {
        Channel channel = new Channel();
        channel.image = response.sourceTag;
        channel.wemediaHeaderBgImg = response.nextPageToken;
        channel.wemediaHeaderBgColor = response.refreshToken;
        channel.disableSubscribe = response.pageSize;
        String requestId = response.requestId;
        // An empty requestId, or one equal to the new Channel's default name, falls back to the
        // display of the last request sent through remoteSource.
        if (StringUtils.isEmpty(requestId) || StringUtils.isEquals(channel.name, requestId)) {
            channel.name = remoteSource.display;
        } else {
            channel.name = requestId;
        }

        return channel;
    }

    public Observable<FMContentPageResult> loadNextPage(FMContentRequest request) {
        // Pages after the first ask for 15 items from the stored offset, so an offset of 30 sends
        // cstart 30 and cend 45.
        return remoteSource.fetchPage(request, offset, 15)
                .compose(new ListPipeline<>(cards))
                .doOnNext(new CacheWriter<>(request.groupId, request.groupFromId))
                .doOnNext(new ResultLogger2<>())
                .flatMap(new Function<FetchNewsListResponse, Observable<FMContentPageResult>>() {
                    @Override
                    public Observable<FMContentPageResult> apply(FetchNewsListResponse response)
                            throws Exception {
                        updateOffset(response);
                        Channel group = buildChannel(response);
                        reportExposure(cards);
                        return Observable.just(new FMContentPageResult(cards,
                                response.isHasMore(), group));
                    }
                });
    }

    private void updateOffset(FetchNewsListResponse response) {
        // A total of -1 falls back to the current card count; for example total -1 with 45 cards
        // sets offset to 45.
        offset = response.getTotal();
        if (offset == -1) {
            offset = cards.size();
        }
    }

    public Observable<FMContentPageResult> createEmptyPage(FMContentRequest request) {
        return Observable.just(new FMContentPageResult(cards));
    }
}
