package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * An event about one channel.
 */
public interface ChannelEvent extends IBaseEvent {
    String getChannelId();
}
