package unnamed;


/** A channel was followed or unfollowed. */
public class FollowStateEvent implements ChannelEvent {

    private final String channelId;
    private final String id;
    private final String channelName;
    private final boolean followed;
    private final long timestamp;

    /** channelId: the channel's id or fromId, whichever the poster has. */
    public FollowStateEvent(String channelId, String channelName, boolean followed) {
        this(channelId, channelName, followed, System.currentTimeMillis());
    }

    /** timestamp: the poster's own mark, so it can skip the event it posted. */
    public FollowStateEvent(String channelId, String channelName, boolean followed, long timestamp) {
        this.channelId = channelId;
        this.id = channelId;
        this.channelName = channelName;
        this.followed = followed;
        this.timestamp = timestamp;
    }

    public FollowStateEvent(String fromId, String id, String channelName, boolean followed) {
        this.channelId = fromId;
        this.id = id;
        this.channelName = channelName;
        this.followed = followed;
        this.timestamp = System.currentTimeMillis();
    }

    public String getChannelId() {
        return channelId;
    }

    public String getFromId() {
        return channelId;
    }

    public String getId() {
        return id;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isFollowed() {
        return followed;
    }

    /** True when the channel is now followed. */
    public boolean isSuccess() {
        return followed;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
