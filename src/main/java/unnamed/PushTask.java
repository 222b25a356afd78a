package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.NewsForPushList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a page of the push history ("push/get-push-history"): the news pushed under a key (a
 * push topic or day), in "result", its news as rows of a push list (NewsForPushList), and the
 * channel that presents them, in "channel".
 */
public class PushTask extends ApiTask implements CardListResponse<Card> {
    private final List<Card> cards = new ArrayList<>();
    private PushNewsListHeader channel;

    public PushTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("push/get-push-history");
        apiName = "push/get-push-history";
    }

    public void setKey(String key) {
        request.putParam("key", key);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONArray result = response.optJSONArray("result");
        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                JSONObject item = result.optJSONObject(i);
                Card card = item == null ? null
                        : "news".equals(item.optString("ctype")) ? new NewsForPushList().createFrom(item) : CardParser.parse(item);
                if (card != null) {
                    cards.add(card);
                }
            }
        }
        JSONObject channelJson = response.optJSONObject("channel");
        if (channelJson != null) {
            channel = PushNewsListHeader.fromJson(channelJson);
        }
    }

    /**
     * The channel that presents the pushed news, or null.
     */
    public PushNewsListHeader getChannel() {
        return channel;
    }

    @Override
    public ApiTask getLoadStatus() {
        return this;
    }

    @Override
    public int getCode() {
        return getErrorInfo().getErrorCode();
    }

    /**
     * The history comes as one page.
     */
    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return cards.isEmpty();
    }

    @Override
    public List<Card> getItems() {
        return cards;
    }
}
