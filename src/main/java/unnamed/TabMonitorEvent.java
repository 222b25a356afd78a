package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Names the tab whose screen position the tab strip watches.
 */
public class TabMonitorEvent implements IBaseEvent {

    public int position;
}
