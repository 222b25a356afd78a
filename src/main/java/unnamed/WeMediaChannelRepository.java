/*
 * Backs channel follow operations with ChannelManager and the cached user data, and channel search
 * with ChannelSearchApi. Follow and unfollow are lazy Singles: the work runs on each subscription.
 * They report failure as onSuccess(false) rather than as an error, whether the cause is no
 * network, a missing group or a non-zero status. Search turns a response into a channel list only
 * when both its API status and its result status succeed.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class WeMediaChannelRepository implements WeMediaChannelSource {
    @Override
    public boolean isFollowed(Channel channel) {
        return ChannelManager.getInstance().isChannelFollowed(channel);
    }

    @Override
    public Single<Boolean> followChannel(Channel originChannel) {
        // A final local, so the anonymous subscriber can capture it.
        final Channel channel = originChannel;
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final SingleEmitter<Boolean> emitter) {
                // Offline is reported with a toast and false, without calling ChannelManager.
                if (!NetworkUtil.isConnected()) {
                    ToastUtil2.showToast(ResourceUtils.getStringById(com.wellatro.ad.R.string.network_disconnected), false);
                    emitter.onSuccess(false);
                    return;
                }

                // Follows are added under the user's group g181; without that group the follow
                // ends with false.
                Group group = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
                if (group == null) {
                    emitter.onSuccess(false);
                    return;
                }

                // The "wemediaEntrance" tag is passed along with the group id and the group
                // resolved from it; status 0 in the callback means success.
                ChannelManager.getInstance().addChannel(group.id, channel, "wemediaEntrance", ChannelManager.getInstance().getGroupFromId(group.id),
                        new ChannelManager.ChannelFollowCallback() {
                            @Override
                            public void onResult(int status, Channel channel) {
                                if (status == 0) {
                                    emitter.onSuccess(true);
                                } else {
                                    emitter.onSuccess(false);
                                }
                            }
                        });
            }
        });
    }

    @Override
    public Single<Boolean> unfollowChannel(final Channel channel) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final SingleEmitter<Boolean> emitter) {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil2.showToast(ResourceUtils.getStringById(com.wellatro.ad.R.string.network_disconnected), false);
                    emitter.onSuccess(false);
                    return;
                }

                // Same status rule as following: 0 maps to true and anything else to false.
                ChannelManager.getInstance().deleteChannel(channel, new ChannelManager.ChannelDeleteCallback() {
                    @Override
                    public void onResult(int status) {
                        if (status == 0) {
                            emitter.onSuccess(true);
                        } else {
                            emitter.onSuccess(false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Channel findChannel(String channelId) {
        // A null or empty id gives null without a lookup; any other id is looked up in group g181.
        return TextUtils.isEmpty(channelId)
                ? null
                : ChannelManager.getInstance().getChannel(channelId, "g181");
    }

    @Override
    public Observable<List<Channel>> searchChannels(String query) {
        return new ChannelSearchApi().search(query)
                .doOnNext(new Consumer<ChannelSearchResponse>() {
                    @Override
                    public void accept(ChannelSearchResponse data) throws Exception {
                        validate(data);
                    }

                    private void validate(ChannelSearchResponse data) throws Exception {
                        // A failing API or result status becomes a RuntimeException, which ends
                        // the stream with onError before any list is emitted.
                        if (!data.getApiStatus().isSuccess() || !data.getResultStatus().isSuccess()) {
                            throw new RuntimeException();
                        }
                    }

                })
                .flatMap(new Function<ChannelSearchResponse, ObservableSource<List<Channel>>>() {
                    @Override
                    public ObservableSource<List<Channel>> apply(ChannelSearchResponse data) throws Exception {
                        return toChannelList(data);
                    }

                    private ObservableSource<List<Channel>> toChannelList(ChannelSearchResponse data) throws Exception {
                        List<Channel> channels = data.getChannels();
                        // Each response becomes one emitted list, as returned by getChannels().
                        return Observable.just(channels);
                    }

                })
                .doOnNext(new DiscoverUtils.FollowedChannelFilter())
                .flatMap(new DiscoverUtils.ChannelListTrimmer(true));
    }
}
