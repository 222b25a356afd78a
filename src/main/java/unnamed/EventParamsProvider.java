package unnamed;

/**
 * A page that adds its own parameters to the offline and online action reports.
 */
public interface EventParamsProvider {
    void addOfflineEventParams(UserActionReporter.ActionBuilder builder);

    void addOnlineEventParams(ActionReporter reporter);
}
