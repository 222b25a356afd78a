package unnamed;

/**
 * The recommendation notification: reports the documents opened from it.
 */
public final class NotificationRecommendHelper {
    private static final NotificationRecommendHelper INSTANCE = new NotificationRecommendHelper();

    private NotificationRecommendHelper() {
    }

    public static NotificationRecommendHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The document docId was opened from the recommendation notification.
     */
    public void reportClick(String docId) {
        Analytics.onEvent(null, "notificationRecommendDocClick", "docid", docId);
    }
}
