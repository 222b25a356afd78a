package unnamed;

import android.net.Uri;

import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Publishes a short post (duanneirong): its text, its uploaded pictures or video and the place it
 * is tagged with, signed with the upload token. The server answers with the published card.
 */
public class DuanneirongPublishTask extends ApiTask {
    private JSONObject card;

    public DuanneirongPublishTask(String uploadToken, TaskCallback callback) {
        super(callback);
        request = new ApiRequest("ugc/publish-duanneirong");
        request.setMethod("POST");
        request.putParam("upload_token", uploadToken);
        name = "publish-duanneirong";
    }

    /**
     * mediaUrl is the uploaded video's address (empty for a post with pictures); location may be
     * null.
     */
    public void init(String content, List<TuWenPublishData> items, String mediaUrl, LocationInfo location) {
        request.putParam("content", Uri.encode(content));
        if (items != null) {
            JSONArray array = new JSONArray();
            for (TuWenPublishData item : items) {
                JSONObject json = new JSONObject();
                try {
                    json.put("content", item.content);
                    json.put("caption", item.caption);
                    json.put("index", item.index);
                } catch (JSONException ignored) {
                    // put with a String key never fails here.
                }
                array.put(json);
            }
            request.putParam("items", Uri.encode(array.toString()));
        }
        if (mediaUrl != null && !mediaUrl.isEmpty()) {
            request.putParam("media_url", Uri.encode(mediaUrl));
        }
        if (location != null) {
            request.putParam("location_id", location.getId());
            request.putParam("location_name", Uri.encode(location.getLocationName()));
        }
    }

    /**
     * For a short video: the topics it is published into (their ids, joined by commas) and
     * whether the user made it.
     */
    public void setVideo(String topicIds, boolean original) {
        if (!topicIds.isEmpty()) {
            request.putParam("topic_ids", topicIds);
        }
        request.putParam("is_original", original);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        card = response.optJSONObject("card");
    }

    /**
     * The published card as the server sent it, or null.
     */
    public JSONObject getCard() {
        return card;
    }
}
