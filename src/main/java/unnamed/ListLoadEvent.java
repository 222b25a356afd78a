package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A task that loads one page of a list from the API: the cards in "result", whether more follow
 * ("has_more"), and the page's position in the whole list (its offset, "cstart"), where the
 * stream's inserters put their extra cards. load() sets it up for a page of a UGC list.
 */
public class ListLoadEvent<T> extends ApiTask implements PagedList<T> {

    private static final String UGC_LIST_PATH = "channel/news-list-for-profile";

    private final List<T> cards = new ArrayList<>();
    private int offset;
    private boolean hasMore;

    public ListLoadEvent(TaskCallback callback) {
        super(callback);
        name = "list-load";
    }

    /**
     * A page of the UGC list ugcId in category: count items from start. cache names the list's
     * cached copy; refresh asks for the newest items.
     */
    public void load(String ugcId, String category, String cache, int start, int count, boolean refresh) {
        request = new ApiRequest(UGC_LIST_PATH);
        request.putParam("ugc_id", ugcId);
        request.putParam("category", category);
        request.putParam("cache", cache);
        request.putParam("cstart", start);
        request.putParam("cend", start + count);
        request.putParam("refresh", refresh ? 1 : 0);
        offset = start;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void parseResponse(JSONObject response) {
        JSONArray items = response.optJSONArray("result");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                Card card = item != null ? CardParser.parse(item) : null;
                if (card != null) {
                    cards.add((T) card);
                }
            }
        }
        hasMore = response.optBoolean("has_more", !cards.isEmpty());
    }

    public List<T> getCards() {
        return cards;
    }

    @Override
    public List<T> getItems() {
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

    /** Where this page starts in the whole list. */
    public int getPosition() {
        return offset;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /** The server's code, or the failure code when there was no answer. */
    @Override
    public int getCode() {
        return apiResult != null ? apiResult.getCode() : getErrorCode();
    }
}
