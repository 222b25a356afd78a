package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the user's followings as its data source answers it ("user/get-following",
 * FollowingDataSource): the items the followed users posted (result, the profile cards among
 * them), whether more follow (has_more), the page's timestamp and the total following count. Its
 * status and error are the API task's.
 */
public class FollowingResponse extends ApiTask {
    protected List<ListItem2> items = new ArrayList<>();
    protected boolean hasMore;
    protected long timestamp;
    protected int count;

    @Override
    protected void parseResponse(JSONObject response) {
        JSONArray result = response.optJSONArray("result");
        for (int i = 0; result != null && i < result.length(); i++) {
            Card card = result.optJSONObject(i) != null ? CardParser.parse(result.optJSONObject(i)) : null;
            if (card instanceof ListItem2) {
                items.add((ListItem2) card);
            }
        }
        hasMore = response.optBoolean("has_more");
        timestamp = response.optLong("timestamp");
        count = response.optInt("count");
    }

    public List<ListItem2> getItems() {
        return items;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }
}
