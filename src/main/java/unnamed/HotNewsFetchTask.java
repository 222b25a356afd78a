package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the hot news list ("channel/news-list-for-channel" of the hot channel) to push one of
 * them; pushPlatform tells the service which notification it is for. The cards come in "result".
 */
public class HotNewsFetchTask extends ApiTask {

    public int pushPlatform;

    private final List<Card> cards = new ArrayList<>();

    public HotNewsFetchTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("channel/news-list-for-channel");
        request.putParam("channel_id", "-998");
        apiName = "news-list-for-hot-channel";
    }

    public void addParam(String key, String value) {
        request.putParam(key, value);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONArray result = response.optJSONArray("result");
        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                JSONObject item = result.optJSONObject(i);
                Card card = item != null ? CardParser.parse(item) : null;
                if (card != null) {
                    cards.add(card);
                }
            }
        }
    }

    public List<Card> getResultList() {
        return cards;
    }
}
