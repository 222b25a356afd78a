package unnamed;

/**
 * Reports a click on a recommendation notification; type names what was clicked, e.g.
 * "more_news".
 */
public final class NotificationReporter {

    private NotificationReporter() {
    }

    public static void report(String type) {
        Analytics.trackEvent(null, "notificationRecommendClick", type);
    }
}
