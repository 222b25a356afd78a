package unnamed;

/**
 * A request that could not be sent and waits in the database to be sent again: its row id, the
 * API path it is signed with, the full url and the body of a POST (null for a GET).
 */
public class PendingOperation {
    public final long id;
    public final String path;
    public final String url;
    public final String body;

    public PendingOperation(long id, String path, String url, String body) {
        this.id = id;
        this.path = path;
        this.url = url;
        this.body = body;
    }
}
