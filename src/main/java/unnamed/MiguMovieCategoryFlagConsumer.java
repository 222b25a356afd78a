/*
 * An RxJava consumer that finds the first MiguMovieCategoryCard in a CardList response and sets
 * the list's loaded flag. If the response held exactly one item, that card is also removed. Other
 * PagedList types, and lists without such a card, are left unchanged.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguMovieCategoryCard;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class MiguMovieCategoryFlagConsumer<T extends PagedList> implements Consumer<T> {

    @Override
    public void accept(T t) throws Exception {
        markMovieCategoryResponse(t);
    }

    // Flags a response holding a movie category card and drops that card when it is the only one
    public void markMovieCategoryResponse(T t) throws Exception {
        if (t instanceof CardList) {
            // The size is read before the walk, so the one-item check refers to the list as
            // received. The break ends the walk after the first match.
            int originSize = t.getItems().size();
            Iterator<Card> iterator = t.getItems().iterator();
            while (iterator.hasNext()) {
                Card card = iterator.next();
                if (card instanceof MiguMovieCategoryCard) {
                    ((CardList) t).loaded = true;
                    if (originSize == 1) {
                        iterator.remove();
                    }
                    break;
                }
            }
        }
    }
}
