package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * The vine screen's card-update step: emits the list's cards again when they change in place (a
 * like, a comment, a removal) in the loader the screen reads.
 */
public class BaseContentPresenter extends BaseCardFeedPresenter {
    public BaseContentPresenter(DataSource<Card> source, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(source, subscribeScheduler, observeScheduler);
    }
}
