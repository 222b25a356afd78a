package unnamed;

/**
 * What {@link ApiService#replyComponent} returns.
 */
public interface ReplyComponent {}
