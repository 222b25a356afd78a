package unnamed;

/**
 * A list repository whose requests and results are left to its implementation.
 */
@SuppressWarnings("rawtypes")
public interface ListDataSource extends RequestHandler {
}
