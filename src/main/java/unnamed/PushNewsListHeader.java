package unnamed;

import org.json.JSONObject;

/**
 * The header of a push news list: its style ("image", "daily", "topic" or "custom"), title, day
 * and date texts, and background picture.
 */
public class PushNewsListHeader {
    private String style;
    private String title;
    private String dayText;
    private String dateText;
    private String backgroundUrl;

    /** Returns null for a null object. */
    public static PushNewsListHeader fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        PushNewsListHeader channel = new PushNewsListHeader();
        channel.style = json.optString("style");
        channel.title = json.optString("title");
        channel.dayText = json.optString("day_text");
        channel.dateText = json.optString("date_text");
        channel.backgroundUrl = json.optString("background_url");
        return channel;
    }

    public boolean isImageStyle() {
        return "image".equals(style);
    }

    public boolean isDailyStyle() {
        return "daily".equals(style);
    }

    public boolean isTopicStyle() {
        return "topic".equals(style);
    }

    public boolean isCustomStyle() {
        return "custom".equals(style);
    }

    public String getTitle() {
        return title;
    }

    public String getDayText() {
        return dayText;
    }

    public String getDateText() {
        return dateText;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }
}
