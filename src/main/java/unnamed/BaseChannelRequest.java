package unnamed;

import com.wellatro.news.data.Channel;

/**
 * Base of the channel list requests: the channel, its group, and how the list is asked for.
 */
public class BaseChannelRequest extends CardRequest2 {
    public final Channel channel;
    public final String groupId;
    public final String groupFromId;
    public final String docId;
    public final int sourceType;
    /**
     * The same value as sourceType, under the name the hot-news loader reads.
     */
    public final int channelType;
    public final int refreshType;
    /**
     * The same values under the names the channel requesters read.
     */
    public final Channel request;
    public final int cacheFirst;
    public final int refresh;
    public final String lastDocId;
    public boolean everydayHistory;
    public boolean everyDayHistory;
    /**
     * Only the cache is read, nothing is fetched.
     */
    public boolean isCacheOnly;

    public BaseChannelRequest(Channel channel, String groupId, String groupFromId, String docId, int sourceType, int refreshType) {
        this.channel = channel;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.docId = docId;
        this.sourceType = sourceType;
        this.channelType = sourceType;
        this.refreshType = refreshType;
        this.request = channel;
        this.cacheFirst = sourceType;
        this.refresh = refreshType;
        this.lastDocId = docId;
    }
}
