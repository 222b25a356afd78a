package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The like state and count of a comment changed.
 */
public class LikeCountEvent implements IBaseEvent {
    public String commentId;
    public String commentUtk;
    public boolean isLike;
    public int likeCount;
}
