package unnamed;

/**
 * Holds the page id that reading statistics are recorded under.
 */
public class ReadingStatsManager {
    private static final ReadingStatsManager INSTANCE = new ReadingStatsManager();
    private int pageId;

    public static ReadingStatsManager getInstance() {
        return INSTANCE;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }
}
