package unnamed;

/** Posted when joining an app group that a web page asked for has ended: which group, and whether it was joined. */
public class FollowChangedEvent {
    public final String id;
    public final boolean success;

    public FollowChangedEvent(String id, boolean success) {
        this.id = id;
        this.success = success;
    }
}
