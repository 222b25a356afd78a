package unnamed;

/**
 * Reports one named event, such as "imei_authorization_succeeded", through ActionReporter.
 */
public class ClickEventReporter extends ActionReporter {

    private String eventName;

    public ClickEventReporter(TaskCallback callback) {
        super(callback);
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void report() {
        reportClick(eventName);
    }
}
