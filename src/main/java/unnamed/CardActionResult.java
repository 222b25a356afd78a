package unnamed;

import com.wellatro.news.data.card.Card;

public class CardActionResult {

    /** What the article toolbar shows, for the loaders that work it out. */
    public ContentItem type;
    public Card card;

    /**
     * Only type is set and card stays null, so the use cases above, which check for a card, skip
     * it.
     */
    public static CardActionResult ofType(ContentItem type) {
        CardActionResult result = new CardActionResult();
        result.type = type;
        return result;
    }

    /**
     * type stays null here.
     */
    public static CardActionResult ofCard(Card card) {
        CardActionResult result = new CardActionResult();
        result.card = card;
        return result;
    }
}
