package unnamed;

import com.wellatro.news.data.Comment;

/**
 * A content page that lists comments; the page hands itself to the comment helper.
 */
public interface CommentListView {
    /**
     * Shows a comment the user just posted.
     */
    void addComment(Comment comment);

    /**
     * Redraws the list.
     */
    void refreshAdapter();
}
