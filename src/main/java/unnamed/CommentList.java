package unnamed;

/**
 * Injects the normal channel page; returned by {@link ApiService#loadCommentList}.
 */
public interface CommentList {
    void attach(NormalChannelFragment target);
}
