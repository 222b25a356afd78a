package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** A message from an ad or a deep link telling the home feed which channel to open. */
public class AdMessageEvent implements IBaseEvent {

    public final String channelId;

    public AdMessageEvent(String channelId) {
        this.channelId = channelId;
    }
}
