package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;

/**
 * Click handler of a list of item cards (e.g. a row of videos): a click opens the card at that
 * position of the bound list, which then stays the handler's current card.
 */
public class CardClickHandler extends BaseCardPresenter<Card> {

    private Card info;

    public static CardClickHandler create() {
        return new CardClickHandler();
    }

    /** The card last clicked, null before any click. */
    public Card getInfo() {
        return info;
    }

    public void onItemClick(Context context, int position) {
        Card card = getCardAt(position);
        if (card != null) {
            info = card;
            onCardClick(card, new FeedbackInfo());
        }
    }
}
