package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Emits a list's cards again after they changed in place (a like, a comment, a removal), through
 * its CardResult transformers.
 */
public class BaseCardFeedPresenter extends BaseLoadPresenter<Card, CardRequest2, CardResult<Card>> {
    private final DataSource<Card> dataSource;

    public BaseCardFeedPresenter(DataSource<Card> dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.dataSource = dataSource;
    }

    @Override
    protected Observable<CardResult<Card>> buildObservable(CardRequest2 request) {
        return dataSource.observeUpdates();
    }
}
