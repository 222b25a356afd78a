/*
 * Feeds cards to BaseCardFeedPresenter from a PushHistoryRepository, with the IO and main
 * schedulers passed straight to the parent constructor.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class PushHistoryCardPresenter extends BaseCardFeedPresenter {

    public PushHistoryCardPresenter(PushHistoryRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        // Argument order matches the parent: data source, IO scheduler, main scheduler.
        super(repository, ioScheduler, mainScheduler);
    }

    /**
     * Only delegates; unlike ConfiguredRefreshPresenter, this presenter's repository must be a
     * PushHistoryRepository.
     */
    @Override
    public void applyTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        super.applyTransformers(transformers);
    }
}
