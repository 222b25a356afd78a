/*
 * A card feed presenter built on a CardListRepository and two schedulers, which takes
 * CardResult<Card> transformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class HotCardListPresenter extends BaseCardFeedPresenter {

    public HotCardListPresenter(CardListRepository repository,
                                Scheduler ioScheduler,
                                Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }

    /**
     * Overrides only to fix the parameter type to CardResult<Card>; the set is passed to the base
     * class unchanged.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
