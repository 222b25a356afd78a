package unnamed;

/**
 * Returns the unread count held by MessageManager.
 */
public class UnreadCountProvider implements UnreadCountSource {
    @Override
    public int getUnreadCount() {
        return MessageManager.getInstance().getUnreadCount();
    }
}
