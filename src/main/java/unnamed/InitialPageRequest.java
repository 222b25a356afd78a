package unnamed;

/**
 * Asks a list for the page it already holds (its cache), before any network refresh.
 */
public class InitialPageRequest {
}
