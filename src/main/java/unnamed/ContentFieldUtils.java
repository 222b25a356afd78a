package unnamed;

/**
 * What the news-list calls send besides their query: the path, relative to the API base, and the
 * document fields the list asks for.
 */
public final class ContentFieldUtils {
    /** The "fields" values of a news-list call. */
    public static final String[] fieldNames = {
            "docid", "date", "title", "url", "image", "source", "comment_count", "like"
    };

    private ContentFieldUtils() {
    }

    /**
     * "/channel/news-list" becomes "channel/news-list", so Retrofit resolves it against the base
     * URL's path; null stays null.
     */
    public static String stripLeadingSlash(String path) {
        if (path == null) {
            return null;
        }
        int i = 0;
        while (i < path.length() && path.charAt(i) == '/') {
            i++;
        }
        return path.substring(i);
    }
}
