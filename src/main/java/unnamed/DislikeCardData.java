package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The card a dislike dialog is about, with the source the dialog may offer to block.
 */
public class DislikeCardData {
    public final Card card;
    public String source;

    public DislikeCardData(Card card) {
        this.card = card;
    }
}
