package unnamed;

/**
 * Posted when a document's like state is known anew: its id, whether the user likes it and its
 * like count.
 */
public class LikeEvent {
    public final String docId;
    public final boolean isLike;
    public final int likeCount;

    public LikeEvent(String docId, boolean isLike, int likeCount) {
        this.docId = docId;
        this.isLike = isLike;
        this.likeCount = likeCount;
    }
}
