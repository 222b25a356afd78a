package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Empty event; the tab strip stops watching the monitored tab's position when it arrives.
 */
public class TabRefreshEvent implements IBaseEvent {
}
