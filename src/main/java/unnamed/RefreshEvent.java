package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the popular channel to refresh, with the refresh parameters a web page passed.
 */
public class RefreshEvent implements IBaseEvent {
    public final String data;

    public RefreshEvent(String data) {
        this.data = data;
    }
}
