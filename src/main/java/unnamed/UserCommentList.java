package unnamed;

/**
 * What {@link ApiService#loadUserComments} returns.
 */
public interface UserCommentList {}
