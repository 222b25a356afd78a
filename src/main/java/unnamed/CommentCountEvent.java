package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The number of comments of the open article changed (a comment was added or deleted).
 */
public class CommentCountEvent implements IBaseEvent {
    public final int count;

    public CommentCountEvent(int count) {
        this.count = count;
    }
}
