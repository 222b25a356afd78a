package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list repositories that keep the loaded cards in one list, which each page is added
 * to and each result wraps. It counts the refreshes pending on the list (PendingCounter).
 */
public abstract class BaseRepository<Response, Request> extends ThrottledRefreshHelper {
    protected final List<Card> cards = new ArrayList<>();
    protected final RepositoryListModel refreshView;

    public BaseRepository(RepositoryListModel refreshView) {
        this.refreshView = refreshView;
        this.refreshState = new PendingCounterImpl();
    }

    /**
     * Emits the cards held now, for the presenters that redraw after a card changed in place.
     */
    public Observable<CardResult<Card>> observeUpdates() {
        return Observable.just(new CardResult<>(cards, false));
    }
}
