/*
 * Paged card presenter for hot news, driven by a HotNewsLoader on the given subscribe and observe
 * schedulers. setTransformers only forwards to the base class. HotNewsCardPresenterInjector calls
 * it after construction.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class HotNewsCardPresenter extends PagedLoadPresenter<Card> {

    public HotNewsCardPresenter(HotNewsLoader loader, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(loader, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
