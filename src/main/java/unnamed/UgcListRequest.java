package unnamed;

/**
 * Request for a user's UGC list: whose list (userId), which kind (type) and from where (source);
 * ugcId and ugcName key the list's cache.
 */
public class UgcListRequest extends CardRequest {
    public final String userId;
    public final String type;
    public final String source;
    public final String ugcId;
    public final String ugcName;

    public UgcListRequest(String userId, String type, String source, String ugcId, String ugcName) {
        this.userId = userId;
        this.type = type;
        this.source = source;
        this.ugcId = ugcId;
        this.ugcName = ugcName;
    }
}
