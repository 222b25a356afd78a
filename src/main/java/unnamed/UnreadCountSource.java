package unnamed;

/**
 * Module that reports how many messages are unread.
 */
public interface UnreadCountSource {

    int getUnreadCount();
}
