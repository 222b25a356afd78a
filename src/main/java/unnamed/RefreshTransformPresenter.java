/*
 * Card feed presenter that keeps BaseCardFeedPresenter's behaviour, taking a repository plus a
 * work scheduler and an observe scheduler.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class RefreshTransformPresenter extends BaseCardFeedPresenter {

    public RefreshTransformPresenter(ChannelNewsListRepository2 module, Scheduler scheduler,
                                     Scheduler observeScheduler) {
        super(module, scheduler, observeScheduler);
    }

    /**
     * Delegates to the base unchanged; RefreshTransformInjector calls it after construction.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
