package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The comments of a document were loaded: its id and the number of comments the server counts.
 */
public class CommentsLoadedEvent implements IBaseEvent {
    private final String docId;
    private final int commentCount;

    public CommentsLoadedEvent(String docId, int commentCount) {
        this.docId = docId;
        this.commentCount = commentCount;
    }

    public String getDocId() {
        return docId;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
