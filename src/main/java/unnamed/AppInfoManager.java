package unnamed;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * The entry a list or search was opened from ("channel_navibar_sec", "search_doc_wemedia", ...)
 * and the id of that event, sent with the list requests as "searchentry" and "eventid". Each
 * entry starts with a new event id (reset and its other names), then names itself (setSource and
 * its other names). Once a channel has shown its results, the entry is over.
 */
public class AppInfoManager {

    private static volatile AppInfoManager instance;

    private final String defaultEventId = UUID.randomUUID().toString();
    private String eventId;
    private String searchEntry;
    private String searchId;
    private boolean firstPage;
    private WeakReference<Object> page;

    public static AppInfoManager getInstance() {
        if (instance == null) {
            synchronized (AppInfoManager.class) {
                if (instance == null) {
                    instance = new AppInfoManager();
                }
            }
        }
        return instance;
    }

    /** Starts a new event: a new event id and no entry yet. */
    public synchronized void reset() {
        eventId = UUID.randomUUID().toString();
        searchEntry = null;
    }

    public void clearSource() {
        reset();
    }

    public void clearPage() {
        reset();
    }

    public void refresh() {
        reset();
    }

    public void prepareClick() {
        reset();
    }

    /** Names the entry of the current event. */
    public synchronized void setSource(String source) {
        searchEntry = source;
    }

    public void setSourcePage(String source) {
        setSource(source);
    }

    public void setCurrentPage(String source) {
        setSource(source);
    }

    public void addTag(String source) {
        setSource(source);
    }

    public void logClick(String source) {
        setSource(source);
    }

    public synchronized String getSearchEntry() {
        return searchEntry;
    }

    public synchronized String getEventId() {
        return eventId;
    }

    /** The id of the current event, or null when none was started. */
    public String getEventIdOverride() {
        return getEventId();
    }

    /** An id that stays the same for the whole process. */
    public String getDefaultEventId() {
        return defaultEventId;
    }

    public String getSearchId() {
        return searchId;
    }

    /** Whether the list request going out is for its first page. */
    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    /** The web page that is showing now; it reads the entry through its JS bridge. */
    public void register(Object page) {
        this.page = new WeakReference<>(page);
    }

    /** The channel has shown the results of the current entry, so the entry is over. */
    public synchronized void updateChannelView(Object channelView) {
        searchEntry = null;
    }
}
