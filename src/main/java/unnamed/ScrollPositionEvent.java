package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Screen x of the monitored tab, posted each time the tab strip scrolls it to a new place.
 */
public class ScrollPositionEvent implements IBaseEvent {

    public final int screenX;

    public ScrollPositionEvent(int screenX) {
        this.screenX = screenX;
    }
}
