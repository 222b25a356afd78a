package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A channel a web page asked to follow was followed, or unfollowed.
 */
public class WebFollowEvent implements IBaseEvent {
    private final String id;
    private final boolean subscribed;

    public WebFollowEvent(String id, boolean subscribed) {
        this.id = id;
        this.subscribed = subscribed;
    }

    public String getId() {
        return id;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
