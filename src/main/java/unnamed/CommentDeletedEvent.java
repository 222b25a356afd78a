package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.event.IBaseEvent;

/**
 * A comment was deleted; the comment lists drop its row.
 */
public class CommentDeletedEvent implements IBaseEvent {
    public final Comment comment;

    public CommentDeletedEvent(Comment comment) {
        this.comment = comment;
    }
}
