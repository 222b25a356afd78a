package unnamed;

/**
 * The component ApiService.loadSearchResult returns.
 */
public class SearchResult {
}
