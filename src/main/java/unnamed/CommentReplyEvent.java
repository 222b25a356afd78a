package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a reply was added to a comment: the comment, with its new reply count and replies.
 */
public class CommentReplyEvent implements IBaseEvent {
    private final Comment comment;

    public CommentReplyEvent(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }

    public String getCommentId() {
        return comment.id;
    }

    public int getCommentCount() {
        return comment.commentCount;
    }
}
