/*
 * Page of talk cards that wraps a news-list response together with its TalkInfo. Code, offset,
 * items and emptiness all come from the response. The constructor reads the doclist_id of the last
 * raw result entry once and keeps it for later reading.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TalkCardList implements PagedList<Card> {

    private final FetchNewsListResponse response;
    private final TalkInfo talkInfo;
    /**
     * Fixed at construction from the raw JSON; 0 when no usable value is found.
     */
    private final int lastDocListId;

    public TalkCardList(FetchNewsListResponse response, TalkInfo talkInfo) {
        this.response = response;
        this.talkInfo = talkInfo;
        lastDocListId = parseLastDocListId(response);
    }

    private int parseLastDocListId(FetchNewsListResponse response) {
        int lastId = 0;
        // Tolerates a null response or a missing rawJson by returning 0, although the getters
        // below all call methods on response.
        if (response != null && response.rawJson != null) {
            JSONArray result = response.rawJson.optJSONArray("result");
            if (result != null && result.length() != 0) {
                // Only the last element is read: for result [{doclist_id:5},{doclist_id:9}] this
                // gives 9. An empty array, a non-object last element, or a missing or non-numeric
                // doclist_id each give 0.
                JSONObject lastObject = result.optJSONObject(result.length() - 1);
                if (lastObject != null) {
                    lastId = lastObject.optInt("doclist_id", 0);
                }
            }
        }
        return lastId;
    }

    public TalkInfo getTalkInfo() {
        return talkInfo;
    }

    @Override
    public int getCode() {
        return response.getCode();
    }

    @Override
    public List<Card> getItems() {
        return response.getItems();
    }

    @Override
    public int getOffset() {
        return response.getOffset();
    }

    @Override
    public boolean isEmpty() {
        return response.isEmpty();
    }

    public int getLastDocListId() {
        return lastDocListId;
    }
}
