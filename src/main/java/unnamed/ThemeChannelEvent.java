/*
 * An event carrying a channel id as a public mutable field.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class ThemeChannelEvent implements IBaseEvent {
    public String channelId;

    public ThemeChannelEvent(String channelId) {
        this.channelId = channelId;
    }
}
