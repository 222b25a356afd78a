package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The card type the action reports name a card by.
 */
public final class CardTypeUtil {
    private CardTypeUtil() {
    }

    /**
     * The card's display type ("dtype"); 0 for no card.
     */
    public static int getCardType(Card card) {
        return card == null ? 0 : card.displayType;
    }
}
