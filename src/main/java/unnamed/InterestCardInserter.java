/*
 * Inserts the deep-share interest card as the third card of the shared list. This happens when the
 * request config's amazingComments flag is set and the controller has such a card.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestCard;

import io.reactivex.functions.Consumer;

import java.util.List;

public class InterestCardInserter implements Consumer<ListLoadEvent> {

    private NewsListRequest channelConfig;
    private List<Card> cards;

    @Override
    public void accept(ListLoadEvent listLoadEvent) throws Exception {
        insertInterestCard(listLoadEvent);
    }

    public InterestCardInserter(NewsListRequest channelConfig, List<Card> cards) {
        this.channelConfig = channelConfig;
        this.cards = cards;
    }

    public void insertInterestCard(ListLoadEvent event) throws Exception {
        if (channelConfig.amazingComments) {
            final ChooseInterestCard chooseInterestCard = DeepShareController.getInstance().getChooseInterestCard();
            if (chooseInterestCard != null) {
                // With two or fewer cards, the card is appended instead; a one-card list gets it
                // at index 1, where add(2, ...) would throw.
                if (2 >= cards.size()) {
                    cards.add(chooseInterestCard);
                } else {
                    cards.add(2, chooseInterestCard);
                }
            }
        }
    }
}
