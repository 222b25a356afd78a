package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted sticky when the user's channels changed elsewhere; refreshNeeded asks the home page to
 * load them again.
 */
public class StickyChannelEvent implements IBaseEvent {
    public final boolean refreshNeeded;

    public StickyChannelEvent(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }
}
