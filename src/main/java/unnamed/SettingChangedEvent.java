package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A page setting changed: its new value (for an article page, the source type it reports).
 */
public class SettingChangedEvent implements IBaseEvent {
    public final int value;

    public SettingChangedEvent(int value) {
        this.value = value;
    }
}
