package unnamed;

/** A web page's cached API answer: the request method (0 GET, 1 POST), its url and the answer. */
public class CacheEntry {
    public final int method;
    public final String url;
    public String value;

    public CacheEntry(int method, String url, String value) {
        this.method = method;
        this.url = url;
        this.value = value;
    }

    /** An entry to look up: the answer is filled in from the cache. */
    public static CacheEntry create(int method, String url) {
        return new CacheEntry(method, url, null);
    }
}
