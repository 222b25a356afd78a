package unnamed;

/**
 * Where the page being opened was entered from (a source constant, with the id of the page that
 * led there), kept for the page's reports.
 */
public final class PageSourceTracker {
    /** Opened from a content channel's entry. */
    public static final int SOURCE_CONTENT_CHANNEL = 1;

    private static final PageSourceTracker INSTANCE = new PageSourceTracker();
    private String pageId;
    private int source;

    private PageSourceTracker() {
    }

    public static PageSourceTracker getInstance() {
        return INSTANCE;
    }

    /**
     * @param pageId the id of the page that led there, or null
     */
    public synchronized void setSource(String pageId, int source) {
        this.pageId = pageId;
        this.source = source;
    }
}
