package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted on the EventBus when ProfileLineManager took new profile lines from the server.
 */
public class ProfileLinesChangedEvent implements IBaseEvent {
}
