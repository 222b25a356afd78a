package unnamed;

/**
 * Marks a content page (article or web page) for the page statistics.
 */
public interface PageStatsProvider {
}
