/*
 * Requests a pool of pull items for the current user and turns each entry of the response's
 * "result" array into a Card with its source id, doc id, title and date.
 */
package unnamed;

import android.os.Build;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientPullPoolTask extends ApiTask {
	private ArrayList<Card> cards;

	public ClientPullPoolTask(TaskCallback callback) {
		super(callback);
		request = new ApiRequest("push/get-client-pull-pool");
		apiName = "get-client-pull-pool";

		request.putParam("userid", GlobalDataCache.getInstance().getAccount().userId);
		request.putParam("platform", 1);
		request.putParam("appid", "yddk");
		request.putParam("device", Build.DEVICE);
	}

	@Override
	protected void parseResponse(JSONObject response) {
		if (response != null) {
			try {
				// getJSONArray throws when "result" is missing or is not an array, and the catch
				// then leaves cards null. An element that is not an object also throws, leaving
				// only the cards built before it.
				JSONArray pool = response.getJSONArray("result");
				if (pool != null) {
					cards = new ArrayList<Card>(pool.length() + 5);

					for (int i = 0; i < pool.length(); i++) {
						JSONObject tmp = pool.getJSONObject(i);

						if (tmp != null) {
							Card card = new Card();
							card.channelFromId = tmp.optString("fromId");
							card.id = tmp.optString("docid");
							card.title = tmp.optString("title");
							card.date = tmp.optString("date");

							cards.add(card);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Null until a response has been parsed.
	 */
	public ArrayList<Card> getCards() {
		return cards;
	}
}
