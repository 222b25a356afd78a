package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A search hint for the channel channelId.
 */
public class ChannelHintEvent implements IBaseEvent {

    public String channelId;
    public String hint;
}
