/*
 * Loads a channel's news list in pages of 30 through a callback-driven task wrapped in an
 * Observable. Each result passes through list-processing, logging and cache-writing stages, then
 * becomes a ChannelItem that holds the inherited cards list. The first page always starts at 0.
 * Later pages start at the stored offset, which updateOffset sets after every page from the task's
 * next offset or from the number of cards held. fetchList should therefore run before
 * fetchNextPage. fetchCachedList re-emits the current cards without a request.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ChannelNewsRepository extends BaseRepository implements CardListRepository {
    /**
     * Start index of the next page request; it is 0 until a page arrives and is rewritten by
     * updateOffset after each first or next page.
     */
    private int offset;

    public ChannelNewsRepository(RepositoryListModel refreshView2) {
        super(refreshView2);
    }

    @Override
    public Observable fetchList(CardRequest2 request) {
        // The cast means any CardRequest2 that is not a ChannelNewsRequest fails with
        // ClassCastException.
        return loadFirstPage((ChannelNewsRequest) request);
    }

    public Observable<ChannelItem> loadFirstPage(final ChannelNewsRequest request) {
        return fetchFirstPage(request);
    }

    private Observable<ChannelItem> fetchFirstPage(ChannelNewsRequest request) {
        // Asks for items 0 to 30 and uses BasicListPipeline, where loadNextPage uses ListPipeline;
        // both write into the same cards list.
        return requestNewsList(0, 30, request.channel.id, request.groupFromId)
                .compose(new BasicListPipeline<>(cards))
                .doOnNext(new ResultLogger<>(cards))
                .doOnNext(new ChannelCacheWriter<>(request.channel.id, request.channel.fromId, request.groupId, request.groupFromId))
                .flatMap(new Function<ChannelNewsTask, ObservableSource<ChannelItem>>() {
                    @Override
                    public ObservableSource<ChannelItem> apply(ChannelNewsTask channelNewsTask) throws Exception {
                        //refresh offset
                        updateOffset(channelNewsTask);
                        // Only the first page carries channel details; next-page items are built
                        // without them.
                        ChannelItem.Details builder = new ChannelItem.Details();
                        fillChannelInfo(channelNewsTask, builder);
                        return Observable.just(ChannelItem.builder()
                                .details(builder)
                                .cards(cards)
                                .noMoreData(!channelNewsTask.hasMore())
                                .build());
                    }
                });
    }

    /**
     * Builds a new Channel carrying the task's subscribe-disabled flag and, when non-empty, its
     * channel name, then stores it in the details as channel info. A null task leaves the details
     * untouched, and a null builder means nothing is stored.
     */
    public void fillChannelInfo(ChannelNewsTask task, ChannelItem.Details builder) {
        if (task != null) {
            Channel channel = new Channel();
            channel.disableSubscribe = task.isSubscribeDisabled();
            final String newTitle = task.getChannelName();
            // Since the Channel was just created, the equality check compares the new title with a
            // fresh Channel's name; an empty title is never copied.
            if (!StringUtils.isEmpty(newTitle)
                    && !StringUtils.isEqual(channel.name, newTitle)) {
                channel.name = newTitle;
            }
            if (builder != null) {
                FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder channelInfoBuilder =
                        new FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder();
                channelInfoBuilder.setChannel(channel);
                builder.channelInfo = channelInfoBuilder.build();
            }
        }
    }

    /**
     * Each subscription creates and executes a new task with range and channel parameters. A
     * finished task is emitted once, then the stream completes; a cancel completes with no item,
     * so the flatMap downstream emits nothing. Results arriving after disposal are dropped.
     */
    private Observable<ChannelNewsTask> requestNewsList(final int start, final int end, final String channelId, final String groupFromId) {
        return Observable.create(new ObservableOnSubscribe<ChannelNewsTask>() {
            @Override
            public void subscribe(final ObservableEmitter<ChannelNewsTask> emitter) {
                ChannelNewsTask task = new ChannelNewsTask(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // Skipping a disposed emitter avoids delivering to a subscriber that has
                        // already gone.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((ChannelNewsTask) task);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
                task.addParam("cstart", String.valueOf(start));
                task.addParam("cend", String.valueOf(end));
                task.addParam("infinite", "true");
                task.addParam("channel_id", channelId);
                task.addParam("group_fromid", groupFromId);
                task.setApiPath("channel/news-list-for-channel");
                task.execute();
            }
        });
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return loadNextPage((ChannelNewsRequest) request);
    }

    public Observable<ChannelItem> loadNextPage(ChannelNewsRequest request) {
        // Requests the next 30 items from the stored offset, for example offset 30 gives cstart 30
        // and cend 60.
        return requestNewsList(offset, offset + 30, request.channel.id, request.groupFromId)
                .compose(new ListPipeline<>(cards))
                .doOnNext(new ResultLogger<>(cards))
                .doOnNext(new ChannelCacheWriter<>(request.channel.id, request.channel.fromId, request.groupId, request.groupFromId))
                .flatMap(new Function<ChannelNewsTask, ObservableSource<ChannelItem>>() {
                    @Override
                    public ObservableSource<ChannelItem> apply(ChannelNewsTask channelNewsTask) throws Exception {
                        //refresh offset
                        updateOffset(channelNewsTask);
                        return Observable.just(ChannelItem.builder()
                                .cards(cards)
                                .noMoreData(!channelNewsTask.hasMore())
                                .build());
                    }
                });
    }

    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        return loadEndOfList((ChannelNewsRequest) request);
    }

    public Observable<ChannelItem> loadEndOfList(ChannelNewsRequest request) {
        // Makes no request and always reports that more data may follow.
        return Observable.just(ChannelItem.builder()
                .cards(cards)
                .noMoreData(false)
                .build());
    }

    /**
     * A next offset of -1 from the task means none was given, so the number of cards held is used
     * instead; with 45 cards the next request covers 45 to 75.
     */
    private void updateOffset(ChannelNewsTask task) {
        offset = task.getNextOffset();
        if (offset == -1) {
            offset = cards.size();
        }
    }

}
