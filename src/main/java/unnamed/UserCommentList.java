package unnamed;

/**
 * Injects the plain channel page; returned by {@link ApiService#loadUserComments}.
 */
public interface UserCommentList {
    void inject(PlainChannelFragment target);
}
