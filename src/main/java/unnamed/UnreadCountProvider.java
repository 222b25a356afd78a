package unnamed;

/**
 * Returns the unread count held by UnreadMessageManager.
 */
public class UnreadCountProvider implements UnreadCountSource {
    @Override
    public int getUnreadCount() {
        return UnreadMessageManager.getInstance().getUnreadCount();
    }
}
