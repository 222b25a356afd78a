package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/** A request for a channel's cached cards, the page shown before the first refresh; cacheKey keeps one cache per source the channel opens from. */
public class CacheRequestBase extends InitialPageRequest {
    public final Channel channel;
    public final String cacheKey;

    public CacheRequestBase(Channel channel, String cacheKey) {
        this.channel = channel;
        this.cacheKey = cacheKey;
    }

    public static CacheRequestBase create(ChannelData channelData) {
        return new CacheRequestBase(channelData.channel, channelData.sourceFrom);
    }
}
