package unnamed;

/**
 * A notification that refreshes its content on a schedule.
 */
public interface NotificationPoller {
    /**
     * Schedules the next refresh: at once when now, else after the poller's interval.
     */
    void pollMessage(boolean now);

    /**
     * Refreshes the notification's content.
     */
    void updateData();
}
