package unnamed;

/**
 * Module that reports how many messages are unread.
 */
public interface UnreadCountSource extends ShareTask {

    int getUnreadCount();
}
