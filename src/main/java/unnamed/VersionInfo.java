/*
 * Holds the data for one update popup, with setters that return this so values can be chained.
 * NewVersionDialogFragment uses these fields: the title as an image URL, url and extras for the
 * jump action, id to detect repeats, startTime and endTime as a window in seconds, and type to
 * choose the repeat rule.
 */
package unnamed;

import org.json.JSONObject;

public class VersionInfo {

    private String id;

    private String title;

    private String url;

    private JSONObject extras;

    private long startTime;

    private long endTime;

    /**
     * In checkCondition, 1 blocks any repeat of a recorded id, 2 blocks a repeat on the same day,
     * and every other value blocks the popup.
     */
    private int type;

    public String getId() {
        return id;
    }

    public VersionInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public VersionInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public VersionInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public VersionInfo setExtras(JSONObject extras) {
        this.extras = extras;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public VersionInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public VersionInfo setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public int getType() {
        return type;
    }

    public VersionInfo setType(int type) {
        this.type = type;
        return this;
    }
}
