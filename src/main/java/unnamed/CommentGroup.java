package unnamed;

import com.wellatro.news.data.Comment;

import java.util.List;

/**
 * Replies folded into one "show more" row, and whether the list keeps its bottom loader once they
 * are shown.
 */
public class CommentGroup {
    private final List<Comment> replies;
    private final boolean useLoader;

    public CommentGroup(List<Comment> replies, boolean useLoader) {
        this.replies = replies;
        this.useLoader = useLoader;
    }

    public List<Comment> getReplyList() {
        return replies;
    }

    /**
     * @return whether the bottom loader follows the replies once they are shown
     */
    public boolean getReplyCount() {
        return useLoader;
    }
}
