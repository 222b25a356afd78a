package unnamed;

/**
 * Error numbers of the app's own HTTP tasks.
 */
public final class ErrorCodes {
    /** The answer could not be read as JSON. */
    public static final int parseError = 7;

    private ErrorCodes() {
    }
}
