package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Loads a card list's first page from its repository (fetchList), replacing what the list held.
 */
public class RefreshCardListPresenter extends BaseLoadPresenter<Card, CardListRequest, CardListResult<Card>> {

    @SuppressWarnings("unchecked")
    public RefreshCardListPresenter(CardListRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }
}
