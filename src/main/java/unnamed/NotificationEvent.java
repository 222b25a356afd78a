package unnamed;

/** A notification a web page sends to the app's screens through the JS bridge: its serial and its params (JSON text). */
public class NotificationEvent {
    public final String serial;
    public final String params;

    public NotificationEvent(String serial, String params) {
        this.serial = serial;
        this.params = params;
    }
}
