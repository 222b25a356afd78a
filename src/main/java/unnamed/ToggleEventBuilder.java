/*
 * Event with one mutable enabled flag, built through create() and the chained setEnabled.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public final class ToggleEventBuilder implements IBaseEvent {
    public boolean enabled;

    /**
     * Private, so instances come only from create().
     */
    private ToggleEventBuilder() {
    }

    public static ToggleEventBuilder create() {
        return new ToggleEventBuilder();
    }

    public ToggleEventBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
