package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.HashMap;
import java.util.Map;

/**
 * What an ad item's reports carry besides the ad: the card and extra parameters (for instance
 * view_type). Kept as the item view's ad_view_report tag.
 */
public class ReportParams {
    private final Map<String, String> params = new HashMap<>();
    private Card card;

    /** Parameters carrying the source type a document was opened from. */
    public static ReportParams create(int sourceType) {
        ReportParams params = new ReportParams();
        params.put("sourceType", String.valueOf(sourceType));
        return params;
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }

    /**
     * Forgets the card; the extra parameters stay, they belong to the item view.
     */
    public void clear() {
        card = null;
    }
}
