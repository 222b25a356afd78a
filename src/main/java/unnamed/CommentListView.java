package unnamed;

/**
 * A content page that lists comments; the page hands itself to the comment helper.
 */
public interface CommentListView {
}
