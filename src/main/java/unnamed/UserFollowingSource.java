/*
 * Serves the user's following feed from a FollowingDataSource, keeping an in-memory followings
 * list, the last refresh time and the following count as shared state. fetchFeedWithCache and
 * fetchFeedFromNetwork load a page and merge it into that list through a transformer.
 * loadLocalFeed answers from the list alone. refreshFollowing turns a remote response into a
 * friend update or an ApiException. After each network load, the reported count is compared with
 * the global friend cache, which may mark a following refresh as needed.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class UserFollowingSource extends ThrottledRefreshHelper implements FollowingFeedLoader, RequestHandler {
    public FollowingDataSource dataSource;
    /**
     * Updated only by fetchFeedWithCache, not by fetchFeedFromNetwork; loadLocalFeed reports this
     * value.
     */
    public long lastRefreshTime;
    /**
     * Both merge transformers receive this list, and every ModelResult built here is given this
     * same list object.
     */
    public List<ListItem2> followings;
    /**
     * Written by refreshIfCountChanged on each network load; it stays 0 until the first one.
     */
    public int followingCount;

    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        // The casts require callers to pass a ModelParam; any other CardRequest2 throws
        // ClassCastException.
        return loadLocalFeed((ModelParam) request);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return fetchFeedFromNetwork((ModelParam) request);
    }

    @Override
    public Observable fetchList(CardRequest2 request) {
        return fetchFeedWithCache((ModelParam) request);
    }

    public UserFollowingSource(FollowingDataSource dataSource) {
        this.dataSource = dataSource;
        followings = new ArrayList<>();
    }

    public Observable<ModelResult> fetchFeedWithCache(final ModelParam request) {
        return dataSource
                .loadFollowings(request.timestamp)
                .compose(new MergeWithCacheTransformer<ListItem2>(followings))
                .flatMap(new Function<FollowingResponse, ObservableSource<ModelResult>>() {
                    @Override
                    public ObservableSource<ModelResult> apply(FollowingResponse response) throws Exception {
                        // Only this path records the refresh time, and it uses the request's
                        // timestamp, not the response's.
                        saveLastRefreshTime(request.timestamp);
                        refreshIfCountChanged(response.getCount());
                        return Observable.just(new ModelResult(followings, response.hasMore(), response.getTimestamp(), response.getCount()));
                    }
                });
    }

    public Observable<ModelResult> fetchFeedFromNetwork(final ModelParam request) {
        return dataSource
                .loadFollowings(request.timestamp)
                .compose(new MergeTransformer<ListItem2>(followings))
                .flatMap(new Function<FollowingResponse, ObservableSource<ModelResult>>() {
                    @Override
                    public ObservableSource<ModelResult> apply(FollowingResponse response) throws Exception {
                        refreshIfCountChanged(response.getCount());
                        return Observable.just(new ModelResult(followings, response.hasMore(), response.getTimestamp(), response.getCount()));
                    }
                });
    }

    public Observable<ModelResult> loadLocalFeed(final ModelParam request) {
        // An empty list means nothing is cached, so this fails with IgnoreException. A non-empty
        // list is returned with hasMore true and the stored time and count.
        return followings.isEmpty() ?
                Observable.<ModelResult>error(new IgnoreException("")) :
                Observable.just(new ModelResult(followings, true, lastRefreshTime, followingCount));
    }

    @Override
    public Observable<ModelResult> refreshFollowing(final ModelParam request) {
        return dataSource
                .loadRemote(request.timestamp)
                .doOnNext(new Consumer<FollowingResponse>() {
                    @Override
                    public void accept(FollowingResponse response) throws Exception {
                        // Failure reported by either the status or the error object aborts the
                        // stream.
                        if (!response.getStatus().isSuccess() || !response.getError().isSuccess()) {
                            int code = extractErrorCode(response);
                            // 8 means no error code was available, so fall back to the status code
                            if (code == 8) {
                                code = extractStatusCode(response);
                            }
                            // An exception thrown inside doOnNext becomes onError, so flatMap
                            // below never receives a failed response.
                            throw new ApiException(code);
                        }
                    }
                })
                .flatMap(new Function<FollowingResponse, ObservableSource<ModelResult>>() {
                    @Override
                    public ObservableSource<ModelResult> apply(FollowingResponse response) throws Exception {
                        // A null friend cache counts as 0.
                        int count = GlobalDataCache.getInstance().followingFriends == null ? 0 : GlobalDataCache.getInstance().followingFriends.size();
                        // The friends' updates: as many as the items the response brought.
                        return Observable.just(new FriendUpdateResult(response.getItems(), response.getItems().size(), count));
                    }
                });
    }

    private int extractStatusCode(ApiTask task) {
        return task.getStatus() != null ? task.getStatus().getCode() : 8;
    }

    private int extractErrorCode(ApiTask task) {
        return task.getError() != null ? task.getError().getErrorCode() : 8;
    }

    private void saveLastRefreshTime(long timestamp) {
        // Writes the timestamp through ChannelEditFlags as well as into the field.
        ChannelEditFlags.setTimestamp(timestamp);
        this.lastRefreshTime = timestamp;
    }

    private void refreshIfCountChanged(int count) {
        // Stored before the check, even when no refresh ends up marked.
        followingCount = count;
        // Marks a refresh only when needRefresh returns false and a non-null cached friend list
        // differs in size from the count. For example, 12 cached against 13 reported marks one;
        // with a null cache nothing is marked.
        if (!RefreshControlUtil.needRefresh(RefreshControlUtil.OPERATION.REFRESH_USER_FOLLOWING, true) &&
                GlobalDataCache.getInstance().followingFriends != null &&
                GlobalDataCache.getInstance().followingFriends.size() != count) {
            RefreshControlUtil.markNeedRefresh(RefreshControlUtil.OPERATION.REFRESH_USER_FOLLOWING);
        }
    }
}
