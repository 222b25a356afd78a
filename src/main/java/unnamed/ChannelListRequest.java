/*
 * Carries the group id, group-from id and channel that ChannelListFetcher passes to its source.
 * The constructor is private, so instances come only from from(), which copies those three fields
 * of a KeywordChannelMapper.
 */
package unnamed;

import com.wellatro.news.data.Channel;

public class ChannelListRequest {
    public String groupId;
    public String groupFromId;
    public Channel channel;

    private ChannelListRequest(String groupId, String groupFromId, Channel channel) {
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.channel = channel;
    }

    public static ChannelListRequest from(KeywordChannelMapper data) {
        return new ChannelListRequest(data.groupId, data.groupFromId, data.channel);
    }
}
