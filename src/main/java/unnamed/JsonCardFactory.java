package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * Builds the card of one type from its JSON.
 */
public interface JsonCardFactory {
    Card createFrom(JSONObject json);
}
