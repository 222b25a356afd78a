package unnamed;

/**
 * An API request as its callback gets it back once it has run; the callback casts it to the
 * request's own type to read the result.
 */
public interface ApiResponse {
}
