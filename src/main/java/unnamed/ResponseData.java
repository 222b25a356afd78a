package unnamed;

import com.wellatro.news.data.card.Card;

/** The result of a card command on the list: the card it acted on. */
public class ResponseData {
    public final Card card;

    public ResponseData(Card card) {
        this.card = card;
    }
}
