package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a Migu TV channel list failed to load.
 */
public class LoadErrorEvent implements IBaseEvent {
    public final Throwable error;

    public LoadErrorEvent(Throwable error) {
        this.error = error;
    }
}
