package unnamed;

/**
 * The analytics page a card list reports its clicks under.
 */
public final class PageNameResolver {

    private PageNameResolver() {
    }

    /**
     * Every list source (channel, search, push ...) reports as the news list page; the reporters
     * that need another page name (a topic) set it themselves.
     */
    public static String resolve(int sourceType) {
        return "newslist";
    }
}
