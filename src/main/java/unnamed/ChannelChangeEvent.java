package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A channel was subscribed or unsubscribed. Posted bare, the type alone carries the meaning;
 * a channel page posts it with the channel's id and name and the new subscription state.
 */
public class ChannelChangeEvent implements IBaseEvent{
    public String channelId;
    public String channelName;
    public boolean subscribed;

    public ChannelChangeEvent() {
    }

    public ChannelChangeEvent(String channelId, String channelName, boolean subscribed) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.subscribed = subscribed;
    }
}
