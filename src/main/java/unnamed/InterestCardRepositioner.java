/*
 * Puts the deep-share interest card into the shared list two places after a remembered position,
 * but only if the controller has one and the list does not already contain one.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestCard;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class InterestCardRepositioner implements Consumer<ListLoadEvent> {

    private int position;
    private List<Card> cards;

    public InterestCardRepositioner(int position, List<Card> cards) {
        this.position = position;
        this.cards = cards;
    }

    @Override
    public void accept(ListLoadEvent listLoadEvent) throws Exception {
        repositionInterestCard(listLoadEvent);
    }

    public void repositionInterestCard(ListLoadEvent event) throws Exception {
        ChooseInterestCard chooseInterestCard = DeepShareController.getInstance().getChooseInterestCard();
        if (chooseInterestCard != null) {
            Iterator<Card> iterator = cards.iterator();
            boolean noNeed = false;
            // This linear scan looks for any existing ChooseInterestCard; finding one skips the
            // insert.
            while (iterator.hasNext()) {
                Card next = iterator.next();
                if (next instanceof ChooseInterestCard) {
                    noNeed = true;
                    break;
                }
            }
            //Avoid the case of repetition.
            if (!noNeed) {
                // Nothing happens when position equals the list size. When position + 2 reaches or
                // passes the size, the card is appended; otherwise it goes at position + 2. In a
                // ten-card list, position 5 gives index 7 and position 8 appends.
                if (position == cards.size()) {
                    return;
                } else if (position + 2 >= cards.size()) {
                    cards.add(chooseInterestCard);
                } else {
                    cards.add(position + 2, chooseInterestCard);
                }
            }
        }
    }
}
