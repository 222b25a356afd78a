/*
 * Event object carrying a key and three public flags; at construction, hidden is set to the
 * inverse of visible. The four-argument constructor also stores a private extra flag, which
 * getExtra reads.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class BooleanFlagsEvent implements IBaseEvent {
    public String key;
    public boolean enabled;
    public boolean visible;
    public boolean hidden;
    private boolean extra;

    public BooleanFlagsEvent(String key, boolean visible, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
        this.visible = visible;
        this.hidden = !visible;
    }

    public BooleanFlagsEvent(String key, boolean visible, boolean enabled, boolean extra) {
        this(key, visible, enabled);
        this.extra = extra;
    }

    public boolean getExtra() {
        return extra;
    }
}
