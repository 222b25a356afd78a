package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the logged-in account changes; the type alone carries the meaning.
 */
public class LoginChangedEvent implements IBaseEvent {
}
