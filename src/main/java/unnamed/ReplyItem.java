package unnamed;

/**
 * What {@link ApiService#loadReply} returns.
 */
public interface ReplyItem {}
