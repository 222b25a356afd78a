/*
 * Fetches news documents by id and turns them into cards. fetchDocuments builds the content API
 * URL from the ids and fixed query parameters, then runs it through BaseHttpTask. On an accepted
 * response, onResponse fills cards from the "documents" array, and getCards returns that list
 * afterward.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListFetchTask extends BaseHttpTask {

    /**
     * Null until a response is accepted; each accepted response replaces it with a new list.
     */
    ArrayList<Card> cards;

    public ArrayList<Card> getCards() {
        return cards;
    }

    /**
     * Returns false for a null array without sending a request; otherwise it returns what execute
     * returns.
     */
    public boolean fetchDocuments(String[] docIds) {
        boolean success = false;

        if (docIds != null) {
            StringBuilder urlBuilder = new StringBuilder();
            // The system property "wellatro.api.base" overrides the base address.
            urlBuilder.append(System.getProperty("wellatro.api.base", "http://a1.news-api.example/Website/"));
            urlBuilder.append("contents/" + "content");
            urlBuilder.append("?bottom_channels=true&docid=");

            // Joins ids with commas and stops at the first null or empty id, so {"a","b",null,"c"}
            // yields "docid=a,b".
            for (int i = 0; i < docIds.length && !TextUtils.isEmpty(docIds[i]); ++i) {
                urlBuilder.append(docIds[i]);
                if (i < docIds.length - 1 && docIds[i + 1] != null) {
                    urlBuilder.append(",");
                }
            }

            urlBuilder.append("&offline_download=true")
                    .append("&related_docs=true")
                    .append("&appid=YOUR_APP_ID")
                    .append("&version=024800")
                    .append("&platform=1")
                    .append("&cv=" + ChannelUtils.getExtraInfo());

            String url = urlBuilder.toString();
            LogWrapper.logError(logTag, "url:\n" + url);
            success = execute(url);
        }
        return success;
    }

    @Override
    protected void onResponse(JSONObject json) {
        // A missing "documents" array throws JSONException and leaves cards empty. An error
        // partway through keeps the cards read so far, and documents that News.fromJSON rejects
        // are skipped.
        if (json != null) {
            cards = new ArrayList<Card>();

            try {
                JSONArray jsonArray = json.getJSONArray("documents");
                if (jsonArray != null && jsonArray.length() >= 1) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        News news = News.fromJSON(jsonArray.getJSONObject(i));
                        if (news != null) {
                            cards.add(news);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
