/*
 * IBaseEvent carrying two public flags, enabled and visible, both set by its constructor.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class TabStateChangedEvent implements IBaseEvent {
    public boolean enabled;
    public boolean visible;

    public TabStateChangedEvent(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }
}
