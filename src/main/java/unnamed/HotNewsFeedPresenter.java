/*
 * Card feed presenter for hot news, driven by a HotNewsLoader on the given subscribe and observe
 * schedulers. setTransformers forwards the CardResult set to the base class;
 * HotNewsFeedPresenterInjector calls it after construction.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class HotNewsFeedPresenter extends BaseCardFeedPresenter {

    public HotNewsFeedPresenter(HotNewsLoader loader, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(loader, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
