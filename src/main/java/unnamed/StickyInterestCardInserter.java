/*
 * Inserts the deep-share sticky interest card into the shared list at the event's position
 * whenever the controller has one, after first clearing the view holder's static hasShown flag.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestStickyCard;
import com.wellatro.news.ui.interestsplash.viewholder.ChooseInterestStickyCardViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class StickyInterestCardInserter implements Consumer<ListLoadEvent> {

    private List<Card> cards;

    @Override
    public void accept(ListLoadEvent listLoadEvent) throws Exception {
        insertStickyCard(listLoadEvent);
    }

    public StickyInterestCardInserter(List<Card> cards) {
        this.cards = cards;
    }

    public void insertStickyCard(ListLoadEvent event) throws Exception {
        final ChooseInterestStickyCard chooseInterestStickyCard = DeepShareController.getInstance().getChooseInterestStickyCard();
        if (chooseInterestStickyCard != null) {
            ChooseInterestStickyCardViewHolder.hasShown = false;
            final List<Card> cards = this.cards;
            // The position must lie between 0 and the list size or List.add throws
            // IndexOutOfBoundsException. No check for an existing sticky card is made, so each
            // call that has a card adds one.
            cards.add(event.getPosition(), chooseInterestStickyCard);
        }

    }
}
