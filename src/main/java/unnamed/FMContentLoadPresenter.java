/*
 * Presents card feed results loaded through FMContentUseCase, passing the use case and its
 * subscribe and observe schedulers to the base card feed presenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class FMContentLoadPresenter extends BaseCardFeedPresenter {
    public FMContentLoadPresenter(FMContentUseCase useCase,
                                  Scheduler subscribeScheduler,
                                  Scheduler observeScheduler) {
        super(useCase, subscribeScheduler, observeScheduler);
    }

    /**
     * Only forwards to the base class; FMContentLoadPresenter_MembersInjector calls it right after
     * construction.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
