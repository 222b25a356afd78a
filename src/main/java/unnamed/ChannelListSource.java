package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Where the channels of a group are loaded from.
 */
public interface ChannelListSource {
    /**
     * @param channel the channel the list is asked for from, or null
     */
    Observable<List<Channel>> loadChannels(String groupId, String groupFromId, Channel channel);
}
