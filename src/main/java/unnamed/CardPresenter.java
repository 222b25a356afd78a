/*
 * Presenter for single-card results that passes its repository, schedulers and transformer set
 * straight to BaseCardFeedPresenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardPresenter extends BaseCardFeedPresenter {

    public CardPresenter(UgcRepository dataSource,
                      Scheduler subscribeScheduler,
                      Scheduler observeScheduler) {
        super(dataSource, subscribeScheduler, observeScheduler);
    }
    /**
     * Takes transformers typed on CardResult rather than CardListResult and forwards them
     * unchanged.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers){
        super.setTransformers(transformers);
    }
}
