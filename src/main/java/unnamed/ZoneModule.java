package unnamed;

/**
 * The component ApiService.loadSearchSuggest returns.
 */
public class ZoneModule {
}
