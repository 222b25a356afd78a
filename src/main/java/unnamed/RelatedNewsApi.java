package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the news related to a document ("contents/related-news"): the cards in "result", the
 * offset of the next page ("next_offset", -1 when absent), whether more follow, and the extra
 * information sent with them ("extra_info").
 */
public class RelatedNewsApi extends ApiTask implements CardListResponse<Card> {
    private final RelatedRequestParams params;
    private final List<Card> cards = new ArrayList<>();
    private int offset;
    private int nextOffset = -1;
    private boolean hasMore;
    private JSONObject extraInfo;

    public RelatedNewsApi(TaskCallback callback, RelatedRequestParams params) {
        super(callback);
        this.params = params;
        request = new ApiRequest("contents/related-news");
        request.putParam("docid", params.docId);
        name = "related-news";
    }

    /**
     * "cstart" is also the offset of the page the task fetches.
     */
    public void addStringParam(String key, String value) {
        request.putParam(key, value);
        if ("cstart".equals(key)) {
            try {
                offset = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                offset = 0;
            }
        }
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONArray items = response.optJSONArray("result");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                Card card = item != null ? CardParser.parse(item) : null;
                if (card != null) {
                    cards.add(card);
                }
            }
        }
        nextOffset = response.optInt("next_offset", -1);
        hasMore = response.optBoolean("has_more", !cards.isEmpty());
        extraInfo = response.optJSONObject("extra_info");
    }

    public int getNextOffset() {
        return nextOffset;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public JSONObject getExtraInfo() {
        return extraInfo;
    }

    /**
     * This task itself: its response status and page info tell whether the page came.
     */
    @Override
    public ApiTask getLoadStatus() {
        return this;
    }

    @Override
    public List<Card> getItems() {
        return cards;
    }

    @Override
    public boolean isEmpty() {
        return cards.isEmpty();
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public int getCode() {
        return apiResult != null ? apiResult.getCode() : getErrorCode();
    }
}
