package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A channel finished loading: whether its read-history tip shows plainly or, after many
 * refreshes, in its dull form (isDull).
 */
public class ChannelTipEvent implements IBaseEvent {
    public final String channelId;
    public final boolean isDull;

    public ChannelTipEvent(String channelId, boolean isDull) {
        this.channelId = channelId;
        this.isDull = isDull;
    }
}
