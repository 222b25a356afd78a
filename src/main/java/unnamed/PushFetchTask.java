/*
 * Server task whose response parser turns each object in the "result" array into a Card through
 * CardParser and keeps the cards in answer order for getResultList.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the server for new news to push ("push/get-new-push"); the cards come in "result".
 */
public class PushFetchTask extends ApiTask {

    private final List<Card> cards = new ArrayList<>();

    public PushFetchTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("push/get-new-push");
        apiName = "push/get-new-push";
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONArray result = response.optJSONArray("result");
        // A missing array, entries that are not objects, and entries CardParser gives null for are
        // all skipped, so the list can end up empty without any error.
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

    /**
     * The list fills only while parseResponse runs, so it should be read after the task has
     * finished.
     */
    public List<Card> getResultList() {
        return cards;
    }
}
