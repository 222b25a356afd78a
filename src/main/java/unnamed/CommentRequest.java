package unnamed;

/**
 * Asks for a page of a document's comments. The cursor is the hot score of the last comment
 * loaded; the page after it is fetched, or the first page when it is null.
 */
public class CommentRequest extends CardRequest2 {
    public final String docId;
    public final String fromId;
    public String cursor;

    public CommentRequest(String docId, String fromId) {
        this.docId = docId;
        this.fromId = fromId;
    }
}
