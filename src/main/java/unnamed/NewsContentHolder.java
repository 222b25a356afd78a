package unnamed;

import com.wellatro.news.data.card.News;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An article's content as stored for offline reading (its full JSON), with the time it was stored.
 */
public class NewsContentHolder {
    public final String offlineContent;
    /** When the content was stored, in milliseconds. */
    public final long timestamp;

    public NewsContentHolder(String offlineContent, long timestamp) {
        this.offlineContent = offlineContent;
        this.timestamp = timestamp;
    }

    /**
     * @return the article parsed from the stored JSON, or null when there is none or it is not JSON
     */
    public News parseNews() {
        if (offlineContent == null) {
            return null;
        }
        try {
            return News.fromJSON(new JSONObject(offlineContent));
        } catch (JSONException e) {
            return null;
        }
    }
}
