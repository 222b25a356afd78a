/*
 * API task that fetches the user's subscribed media channels. configureParams sets the query,
 * parseResponse turns each entry of the channels array into a WeMediaCard, and getItems and
 * getOffset expose the parsed list.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.WeMediaCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiguUserChannelsRequest extends ApiTask implements CardListResponse<Card> {

  List<Card> cards = new ArrayList<>();

  public MiguUserChannelsRequest(TaskCallback callback) {
    super(callback);

    request = new ApiRequest("group/get-user-channels");
    apiName = "get-user-channels";
  }

  public void configureParams(final String utk) {
    request.putParam("utk", utk);
    // 用户订阅的媒体号
    request.putParam("type", "media");
    request.putParam("group_id", "g181");
    request.putParam("direct", 1);

  }

  /**
   * A missing channels array counts as zero entries, and entries that yield a null card are
   * skipped. A JSONException ends parsing but keeps the cards parsed so far. Cards accumulate
   * across calls because the list is never cleared.
   */
  @Override protected void parseResponse(JSONObject newsObj) {
    try {
      JSONArray channels = newsObj.optJSONArray("channels");
      int size = channels == null ? 0 : channels.length();
      for (int i = 0; i < size; i++) {
        WeMediaCard card = WeMediaCard.fromJson(channels.getJSONObject(i));
        if (card != null) {
          cards.add(card);
        }
      }
    } catch (JSONException e) {
    }

  }



  @Override public int getCode() {
    return 0;
  }

  @Override public List<Card> getItems() {
    return cards;
  }

  @Override public ApiTask getLoadStatus() {
    return this;
  }

  @Override public int getOffset() {
    return cards.size();
  }

  @Override public boolean isEmpty() {
    return false;
  }
}
