/*
 * Refresh presenter for lists of Card results, built over either a UgcRepository or a
 * CardListRepository.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter extends BaseRefreshPresenter<Card, CardRequest, CardListResult<Card>> {

    public CardListPresenter(UgcRepository dataSource,
                             Scheduler subscribeScheduler,
                             Scheduler observeScheduler) {
        super(dataSource, subscribeScheduler, observeScheduler);
    }

    @SuppressWarnings("unchecked")
    public CardListPresenter(CardListRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        // The repository is handed to the base class as a raw RequestHandler; the raw type is what
        // needs the unchecked suppression, and the cast throws ClassCastException at runtime if
        // the object is not a RequestHandler.
        super((RequestHandler) repository, ioScheduler, mainScheduler);
    }

    /**
     * Forwards the transformer set unchanged to BaseRefreshPresenter.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
