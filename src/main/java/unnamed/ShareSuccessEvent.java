package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted on the EventBus after every successful share.
 */
public class ShareSuccessEvent implements IBaseEvent {
}
