/*
 * Removes a choose-interest sticky card from each list response in an RxJava stream while
 * DeepShareController reports that card disabled. The response is edited in place through doOnNext
 * and re-emitted as the same instance, so downstream sees the shortened list.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestStickyCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class InterestStickyCardFilter<T extends ListResponse<Card>> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.doOnNext(new Consumer<T>() {
            @Override
            public void accept(T listResponse) throws Exception {
                removeChooseInterestCards(listResponse);
            }

            // Removes only the first ChooseInterestStickyCard, because the loop breaks after it,
            // and the list must support Iterator.remove. The flag is queried only for cards of
            // that type.
            public void removeChooseInterestCards(T newslistData) {
                Iterator<Card> it = newslistData.cards.iterator();
                while (it.hasNext()) {
                    Card card = it.next();
                    if (card instanceof ChooseInterestStickyCard && !DeepShareController.getInstance().isChooseInterestCardEnabled()) {
                        it.remove();
                        break;
                    }
                }
            }
        });
    }
}
