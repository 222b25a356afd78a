package unnamed;

import android.content.Intent;

/**
 * Carries out the commands a notification service receives: show (open), remove (close), a tap
 * on the notification (click) and a refresh of its content (update).
 */
public interface NotificationActionHandler {
    void open(Intent intent);

    void close(Intent intent);

    void click(Intent intent);

    void update(Intent intent);
}
