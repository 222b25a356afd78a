package unnamed;

/**
 * Why an upload failed: the HTTP code (0 without an answer) and the server's or the network's
 * message.
 */
public class ErrorResponse {
    public final int code;
    public final String message;

    public ErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
