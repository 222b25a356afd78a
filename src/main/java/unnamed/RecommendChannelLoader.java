/*
 * Fetches recommended channels for one group at the navigator position and turns them into a
 * single Result for the channel-edit screen. The JSON reply is parsed and cut down to bookable
 * channels the user has not subscribed to, and when random selection is enabled at least one of
 * them ends up marked selected. Any error from the request, parsing or filtering becomes a FAILED
 * Result with no list.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.request.RecommendChannelQueryRequest;
import com.wellatro.apidatasource.api.channel.response.RecommendChannelResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.LinkedList;

import org.json.JSONObject;

public class RecommendChannelLoader {
    public static Single<GroupChannelListEditActivity.Result> loadRecommendChannels(
            HipuBaseAppCompatActivity activity, String groupId, String groupFromId) {
        // singleOrError at the end of the chain fails if the stream completes empty or emits more
        // than one result.
        return ServiceCache.create(ChannelApi.class)
                .getRecommendChannels(RecommendChannelQueryRequest.newInstance()
                        .position("navigator")
                        .group_id(groupId)
                        .group_fromid(groupFromId))
                .compose(RxSchedulers.forActivity(activity))
                .flatMap(new Function<JSONObject, ObservableSource<GroupChannelListEditActivity.Result>>() {

                    @Override
                    public ObservableSource<GroupChannelListEditActivity.Result> apply(JSONObject json)
                            throws Exception {
                        final RecommendChannelResponse rsp = new RecommendChannelResponse()
                                .parseFromJson(json);

                        // The copy throws NullPointerException if rsp.channels is null, which the
                        // error handler turns into FAILED; the loop below drains the copy and
                        // leaves the response's own list untouched.
                        final LinkedList<Channel> allChannels = new LinkedList<>(rsp.channels);
                        // An empty reply yields a null list, while a reply with nothing left after
                        // filtering yields an empty list, so callers can tell the two cases apart.
                        if (allChannels.isEmpty()) {
                            return Observable.just(
                                    new GroupChannelListEditActivity.Result(0,
                                            null));
                        }

                        // Gather a list of channels that the user hasn't subscribed.
                        final LinkedList<Channel> unsubscribedChannels =
                                new LinkedList<>();
                        while (!allChannels.isEmpty()) {
                            final Channel channelInfo = allChannels.removeFirst();
                            // Channels with mIsBookable 0 are dropped along with subscribed ones;
                            // removeFirst keeps the server's order.
                            if (!ChannelManager.getInstance().isSubscribed(channelInfo)
                                    && channelInfo.mIsBookable != 0) {
                                unsubscribedChannels.add(channelInfo);
                            }
                        }

                        if (unsubscribedChannels.isEmpty()) {
                            return Observable.just(
                                    new GroupChannelListEditActivity.Result(0,
                                            new LinkedList<Channel>()));
                        }

                        int priorityIndex = -1;
                        // A priority pick happens only when random selection is on and the
                        // currently viewed channel is subscribed.
                        if (ChannelEditFlags.isRandomSelectionEnabled()) {
                            final String uniqueId = MessageManager.getInstance().getCurrentChannelId();
                            final Channel currentChannel =
                                    ChannelManager.getInstance().findById(uniqueId);
                            if ((currentChannel != null)
                                    && ChannelManager.getInstance().isSubscribed(currentChannel)) {
                                // Math.random() returns [0.0, 1.0), so the index lies in [1, 5].
                                priorityIndex = (int) (Math.random() * 5) + 1;
                            }
                        }

                        // The size must be greater than priorityIndex + 1, so an index of 3 needs
                        // at least 5 channels; shorter lists skip this mark.
                        if ((priorityIndex > 0) && (unsubscribedChannels.size() > (priorityIndex + 1))) {
                            unsubscribedChannels.get(priorityIndex).bSelected = true;
                        }

                        if (ChannelEditFlags.isRandomSelectionEnabled()) {
                            boolean hasSelectionItem = false;
                            // Any selected channel skips the fallback, whether it was marked above
                            // or already set on the parsed data.
                            for (Channel channel : unsubscribedChannels) {
                                if (channel.bSelected) {
                                    hasSelectionItem = true;
                                    break;
                                }
                            }
                            if (!hasSelectionItem) {
                                // Math.random() returns [0.0, 1.0), so the index lies in [1, 5].
                                final int index = (int) (Math.random() * 5) + 1;
                                // The modulo keeps the index in range: with 3 channels an index of
                                // 4 selects position 1, and with 1 channel every index selects 0.
                                unsubscribedChannels.get(index % unsubscribedChannels.size()).bSelected =
                                        true;

                                ChannelEditFlags.setRandomSelectionDone(false);
                            }
                        }

                        return Observable.just(
                                new GroupChannelListEditActivity.Result(0,
                                        unsubscribedChannels));
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends GroupChannelListEditActivity.Result>>() {
                    @Override
                    public ObservableSource<? extends GroupChannelListEditActivity.Result> apply(Throwable throwable)
                            throws Exception {
                        // Replaces any upstream error with one FAILED result and a null list.
                        return Observable.just(
                                new GroupChannelListEditActivity.Result(GroupChannelListEditActivity.Result.FAILED, null));
                    }
                })
                .singleOrError();
    }
}
