package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.wellatro.ad.data.AdvertisementCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Asks the ad service for the ads of a document page ("contents/content-ads"), one per requested
 * type (a slot of the page), and keeps them by type with the source the service named for each.
 */
public abstract class ContentAdTask extends ApiTask {
    private final SparseArray<AdvertisementCard> ads = new SparseArray<>();
    private final SparseArray<String> sources = new SparseArray<>();

    public ContentAdTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("contents/content-ads");
        name = "content-ads";
    }

    public void setCardId(String cardId) {
        request.putParam("docid", cardId);
    }

    public void setChannelId(String channelId) {
        request.putParam("channel_id", channelId);
    }

    public void setFromId(String fromId) {
        request.putParam("fromid", fromId);
    }

    public void setWemediaId(String wemediaId) {
        request.putParam("wemedia_id", wemediaId);
    }

    /**
     * The types (slots) asked for, sent joined by commas.
     */
    public void setTypes(List<Integer> types) {
        request.putParam("types", TextUtils.join(",", types));
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONArray array = response.optJSONArray("ads");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            int type = json.optInt("slot_type");
            AdvertisementCard ad = AdvertisementCard.fromJSON(json);
            if (ad != null) {
                ads.put(type, ad);
            }
            sources.put(type, json.optString("source"));
        }
    }

    /**
     * The request level of the outcome: whether an answer came.
     */
    public TaskResult getAdParams() {
        return getTaskStatus();
    }

    /**
     * The server level of the outcome: whether the answer is a success.
     */
    public TaskResult getAdResponse() {
        return getErrorInfo();
    }

    /**
     * The ad of type, or null.
     */
    public AdvertisementCard getAd(int type) {
        return ads.get(type);
    }

    /**
     * The source the service named for type, or null.
     */
    public String getAdSource(int type) {
        return sources.get(type);
    }
}
