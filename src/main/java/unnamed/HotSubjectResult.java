/*
 * Result of a related-cards load: the card list, passed up with a fixed false flag, plus the extra
 * info JSON built by HotSubjectCardSource.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

import org.json.JSONObject;

public class HotSubjectResult extends CardListResult2<Card> {
    public JSONObject extraJson;

    public HotSubjectResult(List<Card> data, JSONObject extraJson) {
        super(data, false);
        this.extraJson = extraJson;
    }
}
