/*
 * Loads a group's channel list by passing a request's group id, group-from id and channel to the
 * injected ChannelListSource, and relays the list that the source emits.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class ChannelListFetcher {
    private final ChannelListSource source;

    /**
     * Package-private, so instances are built through ChannelListFetcherProvider.
     */
    ChannelListFetcher(ChannelListSource source) {
        this.source = source;
    }

    public Observable<List<Channel>> fetchChannels(ChannelListRequest request) {
        return source.loadChannels(request.groupId, request.groupFromId, request.channel)
                .map(new Function<List<Channel>, List<Channel>>() {
                    @Override
                    public List<Channel> apply(List<Channel> entity) throws Exception {
                        return entity;
                    }
                });
    }
}
