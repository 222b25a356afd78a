package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Loading presenter, not a refreshing one, with the same request and result types as
 * CardListPresenter.
 */
public class CardDetailPresenter extends BaseLoadPresenter<Card, CardRequest, CardListResult<Card>> {

    public CardDetailPresenter(UgcRepository dataSource,
                               Scheduler subscribeScheduler,
                               Scheduler observeScheduler) {
        super(dataSource, subscribeScheduler, observeScheduler);
    }

    /**
     * Only delegates. Transformers arrive after construction through CardDetailPresenterInjector.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
