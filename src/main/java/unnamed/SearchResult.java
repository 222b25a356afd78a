package unnamed;

/**
 * Injects the Kuaishou theme channel page; returned by {@link ApiService#loadSearchResult}.
 */
public interface SearchResult {
    void attach(KuaishouThemeChannelFragment target);
}
