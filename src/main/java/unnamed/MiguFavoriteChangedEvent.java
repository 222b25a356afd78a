package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A Migu TV channel, named by its action, was added to (status 1) or removed from the favorites;
 * lists holding the channel update its flag.
 */
public class MiguFavoriteChangedEvent implements IBaseEvent {
    public String action;
    public int status;

    public MiguFavoriteChangedEvent(String action, int status) {
        this.action = action;
        this.status = status;
    }
}
