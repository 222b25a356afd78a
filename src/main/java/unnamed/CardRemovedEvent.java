package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A card left its list (deleted, disliked away): lists showing it drop it.
 */
public class CardRemovedEvent implements IBaseEvent {
    private final String cardId;

    public CardRemovedEvent(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }
}
