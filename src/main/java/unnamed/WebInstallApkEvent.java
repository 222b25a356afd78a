package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A channel group a web page asked to add was added (success), or not.
 */
public class WebInstallApkEvent implements IBaseEvent {
    private final String id;
    public final boolean success;

    public WebInstallApkEvent(String id, boolean success) {
        this.id = id;
        this.success = success;
    }

    public String getId() {
        return id;
    }
}
