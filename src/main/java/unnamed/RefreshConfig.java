package unnamed;

/**
 * How a list page refreshes; provided to the refresh presenters of the vertical and push-history
 * pages.
 */
public class RefreshConfig {
}
