/*
 * Abstracts follow state, follow and unfollow as boolean Singles, lookup by channel id, and
 * channel search as a stream of lists.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface WeMediaChannelSource {
    boolean isFollowed(Channel channel);
    Single<Boolean> followChannel(Channel channel);
    Single<Boolean> unfollowChannel(Channel channel);
    Channel findChannel(String channelId);
    Observable<List<Channel>> searchChannels(String query);
}
