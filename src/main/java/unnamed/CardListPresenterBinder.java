/*
 * Sets the refresh presenter on a CardListAdapter2; the adapter provider calls it right after
 * construction.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public final class CardListPresenterBinder {
    public static void bindPresenter(CardListAdapter2 cardListAdapter2, IRefreshPagePresenter<Card> presenter) {
        cardListAdapter2.setPresenter(presenter);
    }
}
