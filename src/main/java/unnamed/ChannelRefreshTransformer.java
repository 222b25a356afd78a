/*
 * Wraps a channel's card-list response stream so that each successful response records a refresh
 * for that channel, and an error on one kind of channel resets a sync time. The items and the
 * error that pass through are left unchanged.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.util.RefreshControlUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class ChannelRefreshTransformer<Response extends CardListResult2>
        implements ObservableTransformer<Response, Response> {
    private final Channel channel;
    private final String sourceKey;

    public ChannelRefreshTransformer(Channel channel, String sourceKey) {
        this.channel = channel;
        this.sourceKey = sourceKey;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> responseObservable) {
        return responseObservable.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) {
                // The checks run in this order, so a channel that is both popular and hot only
                // marks POPULAR_NEWS; every other channel is marked by its id.
                if (Channel.isPopularChannel(channel)) {
                    RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.POPULAR_NEWS);
                } else if (Channel.isHotChannel(channel)) {
                    RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.HOT_NEWS);
                } else {
                    RefreshControlUtil.markChannelRefreshed(channel.id);
                }
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // doOnError only observes: the error still reaches the subscriber after the last
                // sync time is set to 0.
                if (Channel.isYidianhaoChannel(channel)) {
                    ChannelEditFlags.setLastSyncTime(0L);
                }
            }
        });
    }
}
