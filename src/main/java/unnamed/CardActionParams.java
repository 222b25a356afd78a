/*
 * Bundles a card action's input: a card copy, an action type, a source and the card's group ids.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public class CardActionParams {

    public String source;
    public Card card;
    public int type;
    public String groupId;
    public String groupFromId;

    public static CardActionParams create(Card card, int type, String source) {
        CardActionParams params = new CardActionParams();
        // The params keep their own Card copy, and the group ids are read from that copy.
        Card tmp = new Card();
        tmp.copyContent(card, true);
        params.card = tmp;
        params.type = type;
        params.source = source;
        params.groupId = tmp.groupId;
        params.groupFromId = tmp.groupFromId;
        return params;
    }
}
