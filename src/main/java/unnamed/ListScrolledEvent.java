package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The popular channel's list was scrolled past its first few cards.
 */
public class ListScrolledEvent implements IBaseEvent {
}
