package unnamed;

/**
 * Asked to load the next page of a comment's replies.
 */
public interface CommentLoadMoreListener {
    void loadMore();
}
