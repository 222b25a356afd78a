package unnamed;

/**
 * The helper a profile DataManager is given when it is built, for the user whose feed it loads.
 */
public class RequestHelper {

    /** A request that was started and can be cancelled. */
    public interface RequestHandle {
        void cancel();
    }

    private final String userId;

    public RequestHelper(String userId) {
        this.userId = userId;
    }
}
