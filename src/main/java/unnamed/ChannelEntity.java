package unnamed;

import com.wellatro.news.data.Channel;

/**
 * A channel as the channel pages and entries pass it around: the channel, plus how it was named
 * where it was opened from (channel id, name, picture, type, key), whether it is subscribed, the id
 * of the source channel, and whether sharing and subscribing are turned off.
 */
public class ChannelEntity extends Channel {
    private static final long serialVersionUID = 1L;

    public String channelId;
    public String channelName;
    public String channelImage;
    public String channelType;
    /** The key the channel is looked up by in the hints (its from id). */
    public String channelKey;
    public String sourceId;
    public boolean isSubscribed;
    public boolean unshareFlag;
    public boolean unsubscribableFlag;

    public ChannelEntity() {
    }

    public ChannelEntity(String id, String name, String type, String summary) {
        super(id, name, type, summary);
    }
}
