/*
 * Consumer that replaces the contents of a shared card list with the cards of a finished
 * ChannelNewsTask. Clearing and refilling the same list object, rather than assigning a new one,
 * keeps every holder of that reference in step.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CardListReplacer implements Consumer<ChannelNewsTask> {
    private final List<Card> cards;

    public CardListReplacer(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public void accept(ChannelNewsTask task) throws Exception {
        replaceCards(task);
    }

    public void replaceCards(ChannelNewsTask task) throws Exception {
        cards.clear();
        cards.addAll(task.getCards());
    }
}
