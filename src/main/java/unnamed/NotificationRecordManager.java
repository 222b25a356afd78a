package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the notifications the app has up; a dismissed notification is removed.
 */
public class NotificationRecordManager {

    private static final NotificationRecordManager instance = new NotificationRecordManager();

    private final Set<Integer> notifications = new HashSet<>();

    private NotificationRecordManager() {
    }

    public static NotificationRecordManager getInstance() {
        return instance;
    }

    public synchronized boolean hasNotification(int notifyId) {
        return notifications.contains(notifyId);
    }

    public synchronized void removeNotification(int notifyId) {
        notifications.remove(notifyId);
    }
}
