package unnamed;

/**
 * A handler the app's HTTP client is given for the responses it receives.
 */
public interface ResponseHandler {
}
