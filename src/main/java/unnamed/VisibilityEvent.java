/*
 * Event carrying one boolean visibility flag that cannot change after construction.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class VisibilityEvent implements IBaseEvent {
    private final boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
