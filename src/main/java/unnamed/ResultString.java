package unnamed;

/**
 * An upload answer read as text.
 */
public class ResultString {
    public final String body;

    public ResultString(String body) {
        this.body = body;
    }
}
