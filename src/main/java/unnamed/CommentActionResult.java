/*
 * Holds the outcome of a comment action, namely the comment, its parent and a reply text, built
 * only through create since the constructor is private.
 */
package unnamed;

import com.wellatro.news.data.Comment;

public class CommentActionResult {

    public Comment comment;

    public Comment parent;

    public String replyText;

    private CommentActionResult() {
        //NOOP
    }

    public static CommentActionResult create(Comment comment, Comment parent, String replyText) {
        CommentActionResult result = new CommentActionResult();
        result.comment = comment;
        result.parent = parent;
        result.replyText = replyText;
        return result;
    }
}
