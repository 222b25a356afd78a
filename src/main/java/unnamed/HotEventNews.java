package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A hot event shown with a big picture: the event's title, time and page, and an optional
 * coloured label.
 */
public class HotEventNews extends ContentCard {
    private static final long serialVersionUID = 1L;

    /** The label over the picture: its text and background colour ("#rrggbb"). */
    public static class Label implements Serializable {
        private static final long serialVersionUID = 1L;

        public String text;
        public String color;
    }

    public String bigImageUrl;
    public Label label;
    public String eventTitle;
    public String eventTime;
    public String eventUrl;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        ContentCard.fromJSON(this, json);
        bigImageUrl = json.optString("big_image_url");
        eventTitle = json.optString("event_title");
        eventTime = json.optString("event_time");
        eventUrl = json.optString("event_url");
        JSONObject labelJson = json.optJSONObject("label");
        if (labelJson != null) {
            label = new Label();
            label.text = labelJson.optString("text");
            label.color = labelJson.optString("color");
        }
        return this;
    }
}
