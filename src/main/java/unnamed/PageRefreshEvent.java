package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The home page was refreshed.
 */
public class PageRefreshEvent implements IBaseEvent {
}
